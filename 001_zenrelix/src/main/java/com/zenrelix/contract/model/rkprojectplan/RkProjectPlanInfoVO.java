/*
 * Carries one project plan together with its attachments, detail rows and tasks. Lombok @Data
 * generates the accessors, and each @JsonProperty fixes the JSON key that the field maps to.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkprojecttask.RkProjectTaskInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("isProjectPlan")
    private String isProjectPlan;

    @JsonProperty("remark")
    private String remark;

    @JsonProperty("type")
    private String type;

    @JsonProperty("trialScope")
    private String trialScope;

    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;

    @JsonProperty("productCategoryId")
    private String productCategoryId;

    @JsonProperty("planStartTime")
    private Long planStartTime;

    @JsonProperty("planEndTime")
    private Long planEndTime;

    /**
     * Holds the plan times as a list of Long values next to the separate start and end fields, and
     * nothing here keeps the two in step.
     */
    @JsonProperty("planTime")
    private List<Long> planTime;

    @JsonProperty("planAcceptanceTime")
    private Long planAcceptanceTime;

    @JsonProperty("planTemplateId")
    private String planTemplateId;

    @JsonProperty("description")
    private String description;

    /**
     * The JSON key is all lower case, so clients must send and read rkprojectplandetailList rather
     * than the field's camel-case name.
     */
    @JsonProperty("rkprojectplandetailList")
    private List<RkProjectPlanDetailModel> rkProjectPlanDetailList;

    /**
     * Tasks travel under the JSON key children, not taskList.
     */
    @JsonProperty("children")
    private List<RkProjectTaskInfoVO> taskList;

}
