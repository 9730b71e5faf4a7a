/*
 * Holds one request body that binds a category and a list of product IDs to a single set of
 * manager, development head, test head, problem and remark values. Lombok @Data generates its
 * accessors.
 */
package com.zenrelix.crm.model.crmproductuser;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 产品关系
 */
@Data
public class CrmProductUserCrForm {
    @JsonProperty("categoryId")
    private String categoryId;
    /**
     * A list rather than one ID, so one form can carry many products that share the same people
     * and remark.
     */
    @JsonProperty("productList")
    private List<String> productList;
    @JsonProperty("productManager")
    private String productManager;
    @JsonProperty("exploitHead")
    private String exploitHead;
    @JsonProperty("projectProblemId")
    private String projectProblemId;
    @JsonProperty("testHead")
    private String testHead;
    @JsonProperty("remark")
    private String remark;

}
