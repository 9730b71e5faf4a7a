/*
 * Holds one monthly important-work record as a flat set of string and date fields for JSON output,
 * with Lombok generating the accessors that Jackson reads. Status and business type each come as a
 * code field plus a separate name field.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OtMeetingImportantWorkMonthListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 父id
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 填报人
     */
    @JsonProperty("submitUser")
    private String submitUser;

    /**
     * 填报时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("submitTime")
    private Date submitTime;

    /**
     * 上报时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("reportTime")
    private Date reportTime;


    /**
     * 月份
     */
    @JsonProperty("month")
    private String month;

    /**
     * 负责部门
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    /**
     * 工作事项
     */
    @JsonProperty("workItem")
    private String workItem;


    /**
     * 工作类别（字典）
     */
    @JsonProperty("workType")
    private String workType;


    /**
     * 工作进展
     */
    @JsonProperty("workProgress")
    private String workProgress;


    /**
     * 下月工作安排
     */
    @JsonProperty("nextMonthPlan")
    private String nextMonthPlan;

    /**
     * 工作状态
     */
    @JsonProperty("workState")
    private String workState;

    /**
     * 工作状态名称
     */
    @JsonProperty("workStateName")
    private String workStateName;

    /**
     * 事务类型
     */
    @JsonProperty("businessType")
    private String businessType;

    /**
     * 事务类型名称
     */
    @JsonProperty("businessTypeName")
    private String businessTypeName;

    /**
     * 事务描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 需要配合事项
     */
    @JsonProperty("needCooperate")
    private String needCooperate;
}
