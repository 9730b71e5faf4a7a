/*
 * Carries one customer follow-up record between JSON and Java. Every value is held as a String,
 * including the times and the attachment field, so no date or format parsing happens here. A
 * record can point at a customer, a lead and a sales opportunity at once, and nothing in the class
 * requires any of them to be set.
 */
package com.zenrelix.crm.model.crmcustomerfollow;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and with no constructor
 * declared Java supplies a no-argument one. The id field has no annotation but still maps to "id"
 * through its getter and setter.
 */
@Data
public class CrmCustomerFollowUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 记录类型
     */
    @JsonProperty("sourceType")
    private String sourceType;
    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 线索id
     */
    @JsonProperty("leadsId")
    private String leadsId;
    /**
     * 销售机会id
     */
    @JsonProperty("salesId")
    private String salesId;
    /**
     * 跟进方式
     */
    @JsonProperty("followType")
    private String followType;
    /**
     * 跟进内容
     */
    @JsonProperty("followContent")
    private String followContent;
    /**
     * 跟进人
     */
    @JsonProperty("followUser")
    private String followUser;
    /**
     * 跟进人电话
     */
    @JsonProperty("followTel")
    private String followTel;
    /**
     * 跟进人id
     */
    @JsonProperty("followUserId")
    private String followUserId;
    /**
     * 跟进时间
     */
    @JsonProperty("followTime")
    private String followTime;
    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
