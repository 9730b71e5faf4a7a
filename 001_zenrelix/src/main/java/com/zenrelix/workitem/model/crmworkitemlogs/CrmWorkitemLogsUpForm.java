/*
 * Carries the JSON body of a work item log update: Jackson fills each field from the key fixed by
 * its @JsonProperty, and Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.workitem.model.crmworkitemlogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class CrmWorkitemLogsUpForm {
    private String id;
    @JsonProperty("workitemId")
    private String workitemId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("opraterType")
    private String opraterType;
    @JsonProperty("filePath")
    private String filePath;
    @JsonProperty("picture")
    private String picture;
    @JsonProperty("noticeUser")
    private String noticeUser;
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * Unlike creatorTime, which stays a raw String, this key is parsed by Jackson into a Date.
     */
    @JsonProperty("deleteTime")
    private Date deleteTime;
}
