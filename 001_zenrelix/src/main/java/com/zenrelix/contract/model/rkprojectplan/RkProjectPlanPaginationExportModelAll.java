/*
 * Holds one exported row of a project plan stage, with its nested tasks, as a Lombok @Data bean,
 * so getters, setters, equals, hashCode and toString are generated and no logic lives here.
 * Jackson reads and writes each annotated field under the name in its JsonProperty, so the task
 * list travels as "children". isRequiredName has no annotation and takes Jackson's default name.
 * isChild starts as true, so a row reports sub-items unless a caller sets it false, even when
 * taskList is null.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 导出字段集合
 */
@Data
public class RkProjectPlanPaginationExportModelAll {
    /**
     * 序号
     */
    @JsonProperty("index")
    private Integer index;

    /**
     * ID
     */
    @JsonProperty("id")
    private String id;
    /**
     * 阶段名称
     */
    @JsonProperty("content")
    private String content;
    /**
     * 是否里程碑节点
     */
    @JsonProperty("isMilestone")
    private String isMilestone;
    /**
     * Text form of the planned period, kept apart from the numeric planStartTime and planEndTime;
     * nothing in this class derives one from the other, so code that fills a row must set both if
     * both are exported.
     */
    @JsonProperty("planStartEndTime")
    private String planStartEndTime;
    /**
     * Text form of the actual period, likewise not derived from actStartTime and actEndTime, which
     * must be filled separately.
     */
    @JsonProperty("actStartEndTime")
    private String actStartEndTime;
    /**
     * 计划开始时间
     */
    @JsonProperty("planStartTime")
    private Long planStartTime;
    /**
     * Planned times as a list of Long values, stored separately from planStartTime and planEndTime
     * with nothing here keeping them in step.
     */
    @JsonProperty("planTime")
    private List<Long> planTime;
    /**
     * 计划结束时间
     */
    @JsonProperty("planEndTime")
    private Long planEndTime;
    /**
     * 阶段输出要求
     */
    @JsonProperty("outputValue")
    private String outputValue;
    /**
     * 实际结束时间
     */
    @JsonProperty("actEndTime")
    private Long actEndTime;
    /**
     * 实际开始时间
     */
    @JsonProperty("actStartTime")
    private Long actStartTime;
    /**
     * 变更后起始时间
     */
    @JsonProperty("changeStartTime")
    private Long changeStartTime;
    /**
     * 变更后结束时间
     */
    @JsonProperty("changeEndTime")
    private Long changeEndTime;
    /**
     * 阶段执行结果
     */
    @JsonProperty("executionResult")
    private String executionResult;
    /**
     * 阶段执行结果说明
     */
    @JsonProperty("executionDesc")
    private String executionDesc;
    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * 计划id
     */
    @JsonProperty("planId")
    private String planId;
    /**
     * 子任务列表
     */
    @JsonProperty("children")
    private List<RkProjectTaskInfoVO> taskList;
    /**
     * 任务描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 拟交付物
     */
    @JsonProperty("plannedDeliverables")
    private String plannedDeliverables;
    /**
     * 是否为交付物
     */
    @JsonProperty("isRequired")
    private Integer isRequired;
    /**
     * 是否为交付物名称
     */
    private String isRequiredName;
    /**
     * 当前阶段完成度
     */
    @JsonProperty("ratio")
    private Integer ratio;
    /**
     * 是否上传交付物
     */
    @JsonProperty("isUploadDeliverables")
    private Integer isUploadDeliverables;
    /**
     * 计划详情Id
     */
    @JsonProperty("planDetailId")
    private String planDetailId;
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
     * 预计工时
     */
    @JsonProperty("etimatedWorkHours")
    private String etimatedWorkHours;
    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 是否含有子集
     */
    @JsonProperty("isChild")
    private boolean isChild = true;
    /**
     * State as free text; this class sets no allowed values or default, so it stays null unless
     * set.
     */
    @JsonProperty("state")
    private String state;
    /**
     * 完成备注
     */
    @JsonProperty("completeRemark")
    private String completeRemark;
}
