/*
 * Request body for creating an opportunity trend record. Every field is a String bound by
 * @JsonProperty to the JSON key of the same name, so renaming a Java field leaves the wire format
 * unchanged.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString that Jackson uses to fill
 * the form.
 */
@Data
public class CrmCustomerOpportunityTrendsCrForm {
    /**
     * 商机管理Id
     */
    @JsonProperty("customerOpportunityId")
    private String customerOpportunityId;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 关联id（客户） （商机）（合同）（发票）
     */
    @JsonProperty("objectId")
    private String objectId;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建者用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 范围（所有人可见（0）、仅自己可见（1））
     */
    @JsonProperty("scope")
    private String scope;

}
