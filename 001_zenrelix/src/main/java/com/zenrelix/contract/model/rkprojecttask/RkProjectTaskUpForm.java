/*
 * Holds the request body for saving a project task. The fields match the task form one to one, and
 * each @JsonProperty binds its field to a JSON key of the same name, so renaming a Java field does
 * not change the JSON key it reads.
 */
package com.zenrelix.contract.model.rkprojecttask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field. The planned
 * times arrive as strings, but the actual times arrive as Long values, both as the actTime list
 * and as separate actStartTime and actEndTime fields, and nothing here keeps the two forms in
 * step.
 */
@Data
public class RkProjectTaskUpForm {

    /**
     * id
     */
    private String id;

    /**
     * 项目信息
     */
    @JsonProperty("projectId")
    private String projectId;  //项目id
    /**
     * 任务计划
     */
    @JsonProperty("planId")
    private String planId;   //任务计划id
    /**
     * 任务计划明细
     */
    @JsonProperty("planDetailId")
    private String planDetailId;
    /**
     * 任务计划 计划开始时间
     */
    @JsonProperty("planStartTime")
    private String planStartTime;
    /**
     * 任务计划 计划结束时间
     */
    @JsonProperty("planEndTime")
    private String planEndTime;
    /**
     * 任务计划 实际时间范围
     */
    @JsonProperty("actTime")
    private List<Long> actTime;
    /**
     * 任务计划 实际开始时间
     */
    @JsonProperty("actStartTime")
    private Long actStartTime;
    /**
     * 任务计划 实际完成时间
     */
    @JsonProperty("actEndTime")
    private Long actEndTime;
    /**
     * 执行人
     */
    @JsonProperty("executorUser")
    private String executorUser;
    /**
     * 协助人
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;
    /**
     * 预估工时
     */
    @JsonProperty("etimatedWorkHours")
    private String etimatedWorkHours;
    /**
     * 任务类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 详情
     */
    @JsonProperty("description")
    private String description;
    /**
     * 完成描述
     */
    @JsonProperty("completeRemark")
    private String completeRemark;

    /**
     * 保存提交
     */
    @JsonProperty("state")
    private String state;

}
