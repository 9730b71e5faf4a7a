/*
 * Holds one customer-opportunity row for list output, with every value, timestamps included, kept
 * as a String; Jackson writes each annotated field under the same name, and `id` falls back to its
 * default property name.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, so the fields are read and
 * written only through those accessors.
 */
@Data
public class CrmCustomerOpportunityListVO {

    /*建议id*/
    private String id;
    /*客户Id*/
    @JsonProperty("customerId")
    private String customerId;
    /*描述*/
    @JsonProperty("description")
    private String description;
    /*有效标志*/
    @JsonProperty("enabledMark")
    private String enabledMark;
    /*帮助*/
    @JsonProperty("help")
    private String help;
    /*帮助范围*/
    @JsonProperty("helpScopt")
    private String helpScopt;
    /*创建用户*/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /*创建时间*/
    @JsonProperty("creatorTime")
    private String creatorTime;
    /*修改用户*/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /*修改日期*/
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
