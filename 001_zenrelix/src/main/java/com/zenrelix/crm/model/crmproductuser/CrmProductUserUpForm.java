/*
 * Request body for one product-user record addressed by id, with a single productId where the
 * other form carries a list.
 */
package com.zenrelix.crm.model.crmproductuser;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmProductUserUpForm {

    private String id;

    @JsonProperty("categoryId")
    private String categoryId;

    @JsonProperty("productId")
    private String productId;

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
