/*
 * Binds the JSON body for creating a project plan with its nested detail rows; Lombok generates
 * accessors and each JsonProperty fixes the expected key.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProjectPlanCrForm {
    /**
     * A String rather than a boolean, so any text value binds unchanged.
     */
    @JsonProperty("isProjectPlan")
    private String isProjectPlan;
    @JsonProperty("remark")
    private String remark;
    @JsonProperty("type")
    private String type;
    @JsonProperty("trialScope")
    private String trialScope;
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    @JsonProperty("planStartTime")
    private Long planStartTime;
    @JsonProperty("planEndTime")
    private Long planEndTime;
    /**
     * Kept alongside planStartTime and planEndTime; nothing in this class keeps the three
     * consistent.
     */
    @JsonProperty("planTime")
    private List<Long> planTime;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("planAcceptanceTime")
    private Long planAcceptanceTime;
    @JsonProperty("planTemplateId")
    private String planTemplateId;
    @JsonProperty("planTemplateName")
    private String planTemplateName;
    @JsonProperty("description")
    private String description;
    /**
     * The key is all lower case, so clients must send exactly this spelling, not a camel-case
     * form.
     */
    @JsonProperty("rkprojectplandetailList")
    private List<RkProjectPlanDetailModel> rkprojectplandetailList;
    /**
     * BigDecimal keeps decimal amounts exact instead of rounding them as a double would.
     */
    @JsonProperty("outputValue")
    private BigDecimal outputValue;

}
