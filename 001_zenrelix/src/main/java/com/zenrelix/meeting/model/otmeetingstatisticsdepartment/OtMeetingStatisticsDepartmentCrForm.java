/*
 * Holds what a client sends to create a department statistics entry; there is no id, and
 * creatortime arrives as a raw string rather than a date.
 */
package com.zenrelix.meeting.model.otmeetingstatisticsdepartment;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingStatisticsDepartmentCrForm {

    /**
     * 部门名称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 部门编码
     */
    @JsonProperty("encode")
    private String encode;

    /**
     * 负责人
     */
    @JsonProperty("managerid")
    private String managerid;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建用户
     */
    @JsonProperty("creatoruserid")
    private String creatoruserid;

    /**
     * 创建时间
     */
    @JsonProperty("creatortime")
    private String creatortime;
}
