/*
 * Holds the criteria of a paged list request for product messages, inheriting paging settings from
 * Pagination and bound from JSON by Jackson under keys equal to the field names.
 */
package com.zenrelix.crm.model.crmproductmessage;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for the fields declared here.
 */
@Data
public class CrmproductmessageListQuery extends Pagination {
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("bodyText")
    private String bodyText;
    @JsonProperty("priorityLevel")
    private Integer priorityLevel;
    @JsonProperty("productId")
    private String productId;
    @JsonProperty("productVersion")
    private String productVersion;
    @JsonProperty("sendId")
    private String sendId;
    @JsonProperty("sendType")
    private String sendType;
    @JsonProperty("sendRange")
    private String sendRange;
    @JsonProperty("toUserIds")
    private String toUserIds;
    /**
     * Boxed, so a request that omits isRead leaves it null, distinct from a zero value.
     */
    @JsonProperty("isRead")
    private Integer isRead;
    @JsonProperty("files")
    private String files;
    @JsonProperty("description")
    private String description;
    @JsonProperty("sortCode")
    private Long sortCode;
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    @JsonProperty("noticeTypeJc")
    private String noticeTypeJc;
    /**
     * Jackson fills java.util.Date from the JSON value using its configured date handling.
     */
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
