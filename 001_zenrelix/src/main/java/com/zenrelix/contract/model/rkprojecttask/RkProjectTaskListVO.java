/*
 * Describes one task row returned by the list query and serialized to JSON; its four times are
 * Long values, and it carries a state, a state code and a completion remark.
 */
package com.zenrelix.contract.model.rkprojecttask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectTaskListVO {

    /** id */
    private String id;

    /** 企业 */
    @JsonProperty("companyId")
    private String companyId;

    /** 项目 */
    @JsonProperty("projectId")
    private String projectId;

    /** 计划 */
    @JsonProperty("planId")
    private String planId;

    /** 计划详情 */
    @JsonProperty("planDetailId")
    private String planDetailId;

    /** 计划开始时间 */
    @JsonProperty("planStartTime")
    private Long planStartTime;

    /** 计划结束时间 */
    @JsonProperty("planEndTime")
    private Long planEndTime;

    /** 实际开始时间 */
    @JsonProperty("actStartTime")
    private Long actStartTime;

    /** 实际结束时间 */
    @JsonProperty("actEndTime")
    private Long actEndTime;

    /** 执行人 */
    @JsonProperty("executorUser")
    private String executorUser;

    /** 协助人员 */
    @JsonProperty("assistantsUser")
    private String assistantsUser;

    /** 预计工时 */
    @JsonProperty("etimatedWorkHours")
    private String etimatedWorkHours;

    /** 任务类型 */
    @JsonProperty("type")
    private String type;

    /** 状态 */
    @JsonProperty("state")
    private String state;

    /** 状态编码 */
    @JsonProperty("stateCode")
    private String stateCode;

    /** 说明 */
    @JsonProperty("description")
    private String description;

    /** 完成说明 */
    @JsonProperty("completeRemark")
    private String completeRemark;
}
