/*
 * Carries one meeting group log's fields as bound from JSON by Jackson under each @JsonProperty
 * name, with Lombok's @Data generating the accessors.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 会议组日志
 */
@Data
public class OtMeetingGroupLogUpForm {
    private String id;
    /**
     * 上级ID
     */
    @JsonProperty("parentId")
    private String parentId;
    /**
     * 督办计划ID
     */
    @JsonProperty("dubanId")
    private String dubanId;
    /**
     * 责任部门
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;
    /**
     * 工作事项
     */
    @JsonProperty("workItem")
    private String workItem;
    /**
     * 计划内容
     */
    @JsonProperty("planContent")
    private String planContent;
    /**
     * 工作进度
     */
    @JsonProperty("workProgress")
    private String workProgress;
    /**
     * 是否重点
     */
    @JsonProperty("isImportant")
    private String isImportant;
    /**
     * 计划月份
     */
    @JsonProperty("planMonth")
    private Long planMonth;
    /**
     * 计划完结时间
     */
    @JsonProperty("planEndtime")
    private Long planEndtime;

    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Kept as strings, unlike the Long planEndtime, so this class does no date parsing.
     */
    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("startTime")
    private String startTime;

    @JsonProperty("companyId")
    private String companyId;
}
