/*
 * Holds the form body for updating a relation, with the same seven String fields and JSON names as
 * the list view object. Jackson binds it and Lombok supplies the accessors.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * No field here has a validation annotation, so any field may arrive null, and creatorTime may
 * arrive as text in any format.
 */
@Data
public class CrmCustomerOpportunityRelationUpForm {
    /**
     * 主键id
     */
    private String id;
    /**
     * 客户商机id
     */
    @JsonProperty("customerOpportunityId")
    private String customerOpportunityId;
    /**
     * 产品分类
     */
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    /**
     * 需求描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
