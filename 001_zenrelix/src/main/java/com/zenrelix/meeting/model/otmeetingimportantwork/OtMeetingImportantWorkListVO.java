/*
 * Holds one row of a list of important-work entries linked to a meeting, as returned to clients,
 * with Jackson mapping each field to the JSON key given in its annotation. Lombok @Data generates
 * the getters, setters, equals, hashCode and toString, so the class has no hand-written logic. The
 * four Date fields are written as yyyy-MM-dd in GMT+8, which drops the time of day and can move
 * the day: an instant at 20:00 UTC is 04:00 the next day in GMT+8, so the next day's date is
 * printed. Overall progress, the cooperation flag and the week number are kept as strings, so no
 * numeric or boolean check is applied on binding.
 */
package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 列表视图
 */
@Data
public class OtMeetingImportantWorkListVO {
    private String id;

    /**
     * 会议id
     */
    @JsonProperty("meetingId")
    private String meetingId;

    /**
     * 会议名称
     */
    @JsonProperty("meetingName")
    private String meetingName;

    /**
     * 报送时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("reportingTime")
    private Date reportingTime;

    /**
     * 提交时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("submitTime")
    private Date submitTime;

    /**
     * 提报单位
     */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;

    /**
     * 重点工作事项
     */
    @JsonProperty("workItem")
    private String workItem;

    /**
     * 业务类型
     */
    @JsonProperty("businessType")
    private String businessType;

    /**
     * 工作类型
     */
    @JsonProperty("workType")
    private String workType;

    /**
     * 工作进展
     */
    @JsonProperty("workProgress")
    private String workProgress;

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
     * 备注说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("startTime")
    private Date startTime;

    /**
     * 结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("endTime")
    private Date endTime;

    /**
     * 整体进度（%）
     */
    @JsonProperty("overallProgress")
    private String overallProgress;

    /**
     * 是否需要配合（是/否）
     */
    @JsonProperty("needCooperate")
    private String needCooperate;

    /**
     * 协助单位或需要配合的部门
     */
    @JsonProperty("cooperateDepartment")
    private String cooperateDepartment;

    /**
     * 主管领导审批意见
     */
    @JsonProperty("verifyOpinion")
    private String verifyOpinion;

    /**
     * 第几周
     */
    @JsonProperty("weeks")
    private String weeks;

    /**
     * 延期说明
     */
    @JsonProperty("delayDescription")
    private String delayDescription;

    /**
     * 主表id
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 类型
     */
    @JsonProperty("objectType")
    private String objectType;

    /**
     * 提交人
     */
    @JsonProperty("submitUser")
    private String submitUser;

}
