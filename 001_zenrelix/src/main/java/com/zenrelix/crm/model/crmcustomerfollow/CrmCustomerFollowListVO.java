/*
 * Carries one row of a customer follow-up list to the client as JSON, with Lombok's @Data
 * generating the getters, setters, equals, hashCode and toString. Several fields hold an id or
 * code next to a separate text field for it, and the follow and creation times appear both as a
 * Date and as a preformatted String. Whoever builds the object must fill both members of such a
 * pair for the client to see both.
 */
package com.zenrelix.crm.model.crmcustomerfollow;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 客户跟进记录列表
 */

@Data
public class CrmCustomerFollowListVO {

    private String id;

    /**
     * 关联类型：关联客户的数据id
     */
    @JsonProperty("sourceType")
    private String sourceType;

    /**
     * 关联类型名称
     */
    @JsonProperty("sourceTypeName")
    private String sourceTypeName;

    /**
     * 其他关联类型：其他关联类型的集合
     */
    @JsonProperty("sourceTypeNames")
    private String sourceTypeNames;

    /**
     * 关联客户
     */
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("customerName")
    private String customerName;

    /**
     * 关联线索
     */
    @JsonProperty("leadsId")
    private String leadsId;

    /**
     * 关联商机
     */
    @JsonProperty("salesId")
    private String salesId;

    /**
     * 跟进方式
     */
    @JsonProperty("followType")
    private String followType;

    /**
     * 跟进方式名称
     */
    @JsonProperty("followTypeName")
    private String followTypeName;

    /**
     * 跟进内容
     */
    @JsonProperty("followContent")
    private String followContent;

    /**
     * 联系人id
     */
    @JsonProperty("followUser")
    private String followUser;

    /**
     * 联系人姓名
     */
    @JsonProperty("followConName")
    private String followConName;

    /**
     * 联系人的联系方式
     */
    @JsonProperty("followTel")
    private String followTel;

    /**
     * 跟进人id
     */
    @JsonProperty("followUserId")
    private String followUserId;

    /**
     * 跟进人名称
     */
    @JsonProperty("followUserName")
    private String followUserName;

    /**
     * 头像
     */
    @JsonProperty("avatar")
    private String avatar;

    /**
     * 跟进时间
     */
    @JsonProperty("followTime")
    private Date followTime;

    /**
     * 跟进时间
     */
    @JsonProperty("followTimeFormat")
    private String followTimeFormat;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

}
