/*
 * Holds follow-up fields bound from JSON by Jackson, each under a key equal to its field name,
 * with Lombok @Data supplying getters, setters, equals, hashCode and toString. Every field is a
 * String, so ids, times and the file list arrive unparsed, and any format check falls to the code
 * that reads the form.
 */
package com.zenrelix.crm.model.crmcustomerfollow;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class CrmCustomerFollowCrForm {
    /**
     * 分配跟进对象
     **/
    @JsonProperty("sourceType")
    private String sourceType;

    /**
     * customerId, leadsId and salesId sit beside sourceType, and nothing here requires exactly one
     * of them to be set.
     */
    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("leadsId")
    private String leadsId;

    @JsonProperty("salesId")
    private String salesId;

    /**
     * 跟进方式
     **/
    @JsonProperty("followType")
    private String followType;

    /**
     * 跟进内容
     **/
    @JsonProperty("followContent")
    private String followContent;

    @JsonProperty("followUser")
    private String followUser;
    @JsonProperty("followTel")
    private String followTel;

    @JsonProperty("followUserId")
    private String followUserId;

    /**
     * 下次计划联系
     **/
    @JsonProperty("followTime")
    private String followTime;

    /**
     * 上传附件
     **/
    @JsonProperty("files")
    private String files;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

}
