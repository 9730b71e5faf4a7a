/*
 * Holds one node of a project plan as a JSON-mapped bean: planned, actual and changed schedule
 * values, the execution outcome, work details, the tasks attached to the node, and nested
 * sub-plans of the same type that form a tree. Lombok generates the accessors, and Jackson binds
 * each field by its annotated name.
 */
package com.zenrelix.contract.model.rk_project_plan;

import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * The generated equals, hashCode and toString walk subPlanChildren and taskList, so their cost
 * grows with the depth and size of the tree.
 */
@Data
public class RkProjectPlanDetailModel {
    @JsonProperty("subPlanId")
    private String subPlanId;

    /**
     * 负责人
     */
    @JsonProperty("regionalHead")
    private String regionalHead;

    /**
     * 项目经理
     */
    @JsonProperty("projectHeader")
    private String projectHeader;
    /**
     * Bound to the snake_case key company_id, unlike the camelCase keys of the other fields.
     */
    @JsonProperty("company_id")
    private String companyId;
    @JsonProperty("index")
    private Integer index;
    @JsonProperty("id")
    private String id;
    @JsonProperty("content")
    private String content;
    @JsonProperty("isMilestone")
    private Integer isMilestone;
    @JsonProperty("sortCode")
    private Integer sortCode;
    @JsonProperty("planStartTime")
    private Long planStartTime;
    @JsonProperty("planTime")
    private List<Long> planTime;

    @JsonProperty("planEndTime")
    private Long planEndTime;
    @JsonProperty("outputValue")
    private String outputValue;
    @JsonProperty("actEndTime")
    private Long actEndTime;
    @JsonProperty("actStartTime")
    private Long actStartTime;
    @JsonProperty("changeStartTime")
    private Long changeStartTime;
    @JsonProperty("changeEndTime")
    private Long changeEndTime;
    @JsonProperty("executionResult")
    private String executionResult;
    @JsonProperty("executionDesc")
    private String executionDesc;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("planId")
    private String planId;
    /**
     * The JSON key children carries tasks, not sub-plans; sub-plans travel under subPlanChildren.
     */
    @JsonProperty("children")
    private List<RkProjectTaskInfoVO> taskList;

    @JsonProperty("subPlanChildren")
    private List<RkProjectPlanDetailModel> subPlanChildren;

    /**
     * 人日数
     */
    @JsonProperty("workHours")
    private String workHours;

    /**
     * 工作内容描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 计划交付物
     */
    @JsonProperty("plannedDeliverables")
    private String plannedDeliverables;

    /**
     * Flags like this are boxed Integers, so a key absent from the JSON leaves them null rather
     * than zero.
     */
    @JsonProperty("isRequired")
    private Integer isRequired;

    /**
     * 占比
     */
    @JsonProperty("ratio")
    private Integer ratio;

    @JsonProperty("isUploadDeliverables")
    private Integer isUploadDeliverables;
}
