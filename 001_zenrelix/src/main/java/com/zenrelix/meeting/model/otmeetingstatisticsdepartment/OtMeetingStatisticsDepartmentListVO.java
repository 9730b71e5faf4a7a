/*
 * Represents one row of the department statistics list, matching the detail view except that it
 * has no headcount.
 */
package com.zenrelix.meeting.model.otmeetingstatisticsdepartment;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingStatisticsDepartmentListVO {
    /**
     * 主键
     */
    private String id;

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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatortime")
    private Date creatortime;
}
