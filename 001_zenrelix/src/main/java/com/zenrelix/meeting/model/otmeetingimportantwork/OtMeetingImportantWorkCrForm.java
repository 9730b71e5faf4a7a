/*
 * Data-transfer form for creating or updating an important-work entry tied to a meeting, carrying
 * department, item, type, progress, state, schedule, cooperation and review fields. Every
 * `@JsonProperty` key equals its field name, so JSON keys stay fixed even if a field is renamed.
 * Time fields are `Long`, while progress and several flag-like values are free-form `String`s.
 */
package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingImportantWorkCrForm {
    /**
     * The meeting identifier is the only field without a description. No validation annotation is
     * present, so a request without it still binds, with null.
     */
    @JsonProperty("meetingId")
    private String meetingId;
    /** 填报时间 */
    @JsonProperty("reportingTime")
    private Long reportingTime;
    /** 提交时间 */
    @JsonProperty("submitTime")
    private Long submitTime;
    /** 责任部门 */
    @JsonProperty("responsibleDepartment")
    private String responsibleDepartment;
    /** 工作事项 */
    @JsonProperty("workItem")
    private String workItem;
    /** 业务类型 */
    @JsonProperty("businessType")
    private String businessType;
    /** 工作类型 */
    @JsonProperty("workType")
    private String workType;
    /** 业务进度 */
    @JsonProperty("workProgress")
    private String workProgress;
    /** 工作状态 */
    @JsonProperty("workState")
    private String workState;
    /** 工作描述 */
    @JsonProperty("description")
    private String description;
    /** 开始时间 */
    @JsonProperty("startTime")
    private Long startTime;
    /** 结束时间 */
    @JsonProperty("endTime")
    private Long endTime;
    /** 整体进度 */
    @JsonProperty("overallProgress")
    private String overallProgress;
    /** 是否需要协同 */
    @JsonProperty("needCooperate")
    private String needCooperate;
    /** 协同部门 */
    @JsonProperty("cooperateDepartment")
    private String cooperateDepartment;
    /** 校审意见 */
    @JsonProperty("verifyOpinion")
    private String verifyOpinion;
    /** 周期 */
    @JsonProperty("weeks")
    private String weeks;
    /** 延期原因 */
    @JsonProperty("delayDescription")
    private String delayDescription;
    /** 父节点 */
    @JsonProperty("parentId")
    private String parentId;
    /** 重要工作类型  */
    @JsonProperty("objectType")
    private String objectType;
    /** 是否拆分 */
    @JsonProperty("splitFlag")
    private Boolean splitFlag;
    /** 提交人 */
    @JsonProperty("submitUser")
    private String submitUser;
}
