/*
 * Carries the request body for an OA start-work application, adding to the inherited flow-task
 * request its remark, attachments, trial scope, plan dates, project and plan-template references,
 * plan detail rows and output value. Lombok @Data generates accessors, and its equals and hashCode
 * compare only the fields declared here, not the inherited ones.
 */
package com.zenrelix.contract.model.oaProjectStartWorkApply;

import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * OA启动工作申请
 */
@Data
public class OaProjectStartWorkApplyCrForm extends FlowTaskRequest {

    @JsonProperty("id")
    private String id;

    private String mainId;

    /**
     * This is a String rather than a boolean, so Lombok names its accessors getIsProjectPlan and
     * setIsProjectPlan.
     */
    @JsonProperty("isProjectPlan")
    private String isProjectPlan;

    /**
     * 事由或备注
     */
    @JsonProperty("remark")
    private String remark;

    /**
     * 附件
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;

    @JsonProperty("type")
    private String type;

    /**
     * 试用范围
     */
    @JsonProperty("trialScope")
    private String trialScope;

    @JsonProperty("productCategoryId")
    private String productCategoryId;

    /**
     * 计划开始日期
     */
    @JsonProperty("planStartTime")
    private Long planStartTime;

    /**
     * 计划结束日期
     */
    @JsonProperty("planEndTime")
    private Long planEndTime;

    /**
     * This list is kept apart from planStartTime and planEndTime, and nothing here keeps the two
     * in step.
     */
    @JsonProperty("planTime")
    private List<Long> planTime;

    @JsonProperty("projectId")
    private String projectId;

    /**
     * 计划验收日期
     */
    @JsonProperty("planAcceptanceTime")
    private Long planAcceptanceTime;

    @JsonProperty("planTemplateId")
    private String planTemplateId;

    @JsonProperty("planTemplateName")
    private String planTemplateName;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    @JsonProperty("rkprojectplandetailList")
    private List<RkProjectPlanDetailModel> rkprojectplandetailList;

    /**
     * BigDecimal keeps the exact decimal value read from the JSON number.
     */
    @JsonProperty("outputValue")
    private BigDecimal outputValue;

}
