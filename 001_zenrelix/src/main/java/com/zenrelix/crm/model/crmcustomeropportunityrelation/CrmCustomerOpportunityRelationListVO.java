/*
 * Holds one customer-opportunity relation row for list output, with every field as a String.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, and Jackson writes
 * each field under its own name.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerOpportunityRelationListVO {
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
