/*
 * Holds the JSON request fields for creating an authorization module, each bound by Jackson under
 * the key on its annotation. Every value, times and enabled mark included, stays a string, so
 * binding checks no format.
 */
package com.zenrelix.crm.model.crmAuthorizationModule;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; renaming a field changes its getter
 * but not its JSON key.
 */
@Data
public class CrmAuthorizationModuleCrForm {
    /**
     *产品id
     */
    @JsonProperty("productId")
    private String productId;
    /**
     *模块名称
     */
    @JsonProperty("moduleName")
    private String moduleName;
    /**
     *模块编码
     */
    @JsonProperty("encode")
    private String encode;
    /**
     *说明
     */
    @JsonProperty("description")
    private String description;
    /**
     *创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     *创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     *最后修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     *最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     *状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

}
