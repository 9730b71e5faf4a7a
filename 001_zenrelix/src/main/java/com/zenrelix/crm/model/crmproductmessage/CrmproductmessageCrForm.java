/*
 * Holds one product message's fields as a Jackson-bound form, with Lombok @Data generating the
 * accessors, equals, hashCode and toString, so each JSON key maps onto the identically named
 * field.
 */
package com.zenrelix.crm.model.crmproductmessage;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Crmproductmessage
 */
@Data
public class CrmproductmessageCrForm {
    /**
     * Every field is a wrapper or reference type, so a key missing from the JSON leaves its field
     * null rather than zero or false.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("bodyText")
    private String bodyText;
    /* 优先级 */
    @JsonProperty("priorityLevel")
    private Integer priorityLevel;
    /* 产品 */
    @JsonProperty("productId")
    private String productId;
    /* 版本 */
    @JsonProperty("productVersion")
    private String productVersion;
    /* 推送对象 */
    @JsonProperty("sendId")
    private String sendId;
    @JsonProperty("sendType")
    private String sendType;
    @JsonProperty("sendRange")
    private String sendRange;
    @JsonProperty("toUserIds")
    private String toUserIds;
    /* 阅读状态 */
    @JsonProperty("isRead")
    private Integer isRead;
    @JsonProperty("files")
    private String files;
    @JsonProperty("description")
    private String description;
    /**
     * sortCode is a Long while the other numeric fields are Integer, so it accepts values beyond
     * the int range.
     */
    @JsonProperty("sortCode")
    private Long sortCode;
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /* 发送类型-字典 */
    @JsonProperty("noticeTypeJc")
    private String noticeTypeJc;
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    @JsonProperty("deleteTime")
    private Date deleteTime;
    @JsonProperty("deleteUserId")
    private String deleteUserId;

}
