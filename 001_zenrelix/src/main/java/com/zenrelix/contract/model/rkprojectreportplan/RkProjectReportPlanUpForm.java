/*
 * Holds the fields of a plan record as they are read from or written to JSON, with Lombok's @Data
 * generating the getters, setters, equals, hashCode and toString. Jackson binds each field to the
 * key given in its @JsonProperty, so renaming a Java field leaves the JSON key unchanged. The time
 * fields are Long values, and actTime holds a list of them.
 */
package com.zenrelix.contract.model.rkprojectreportplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 商机计划
 */
@Data
public class RkProjectReportPlanUpForm {

    private String id;

    /**
     * 商机id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;

    /**
     * 计划类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;

    /**
     * 计划开始
     */
    @JsonProperty("planStartTime")
    private Long planStartTime;

    /**
     * 计划结束
     */
    @JsonProperty("planEndTime")
    private Long planEndTime;

    /**
     * 预估工时
     */
    @JsonProperty("etimatedWorkHours")
    private Integer etimatedWorkHours;

    /**
     * 实施人员
     */
    @JsonProperty("executorUser")
    private String executorUser;

    /**
     * 协助人员
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;

    /**
     * 计划销售阶段
     */
    @JsonProperty("salesStage")
    private String salesStage;

    /**
     * 计划内容
     */
    @JsonProperty("planDescription")
    private String planDescription;
    /**
     * 完成备注
     */
    @JsonProperty("completeRemark")
    private String completeRemark;

    /**
     * 实际开始
     */
    @JsonProperty("actStartTime")
    private Long actStartTime;

    /**
     * 实际结束
     */
    @JsonProperty("actEndTime")
    private Long actEndTime;

    /**
     * 实际时间
     */
    @JsonProperty("actTime")
    private List<Long> actTime;
}
