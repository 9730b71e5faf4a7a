/*
 * Holds one work-item log row for a list view: the same record fields as the detail object, plus
 * display extras headIcon, department and noticeUserName next to the raw noticeUser value. Lombok
 * generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.workitem.model.crmworkitemlogs;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class CrmWorkitemLogsListVO {
    /**
     * Has no JsonProperty, so Jackson takes the key from the Lombok getter getId, which still
     * yields id.
     */
    private String id;
    @JsonProperty("workitemId")
    private String workitemId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Same fixed pattern and GMT+8 zone as the detail object, so both views render creation times
     * alike.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("headIcon")
    private String headIcon;
    @JsonProperty("department")
    private String department;
    @JsonProperty("opraterType")
    private String opraterType;
    @JsonProperty("filePath")
    private String filePath;
    @JsonProperty("picture")
    private String picture;
    @JsonProperty("noticeUser")
    private String noticeUser;
    @JsonProperty("noticeUserName")
    private String noticeUserName;
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    @JsonProperty("deleteTime")
    private Date deleteTime;

}
