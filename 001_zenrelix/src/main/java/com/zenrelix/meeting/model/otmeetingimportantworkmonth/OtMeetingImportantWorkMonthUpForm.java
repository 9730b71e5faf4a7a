/*
 * Holds the fields of an update to a monthly important-work entry, which Jackson reads from JSON
 * under the property name given on each field. The class only stores values and does no checking
 * or conversion beyond Jackson's type binding, so submitTime and reportTime arrive as whole
 * numbers while month stays free text.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString that Jackson and callers
 * use.
 */
@Data
public class OtMeetingImportantWorkMonthUpForm {
    private String id;
    /**
     * 父级
     */
    @JsonProperty("parentId")
    private String parentId;
    /**
     * 提交用户
     */
    @JsonProperty("submitUser")
    private String submitUser;
    /**
     * 提交时间
     */
    @JsonProperty("submitTime")
    private Long submitTime;
    /**
     * 工作汇报月份
     */
    @JsonProperty("reportTime")
    private Long reportTime;
    /**
     * 年-月
     */
    @JsonProperty("month")
    private String month;
    /**
     * 负责部门
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;
    /**
     * 工作项
     */
    @JsonProperty("workItem")
    private String workItem;
    /**
     * 工作类型
     */
    @JsonProperty("workType")
    private String workType;
    /**
     * 事务类型
     */
    @JsonProperty("businessType")
    private String businessType;
    /**
     * 工作进度
     */
    @JsonProperty("workProgress")
    private String workProgress;
    /**
     * 下月计划
     */
    @JsonProperty("nextMonthPlan")
    private String nextMonthPlan;
    /**
     * 工作状态
     */
    @JsonProperty("workState")
    private String workState;
    /**
     * 事项具体说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 是否需要协助解决
     */
    @JsonProperty("needCooperate")
    private String needCooperate;
}
