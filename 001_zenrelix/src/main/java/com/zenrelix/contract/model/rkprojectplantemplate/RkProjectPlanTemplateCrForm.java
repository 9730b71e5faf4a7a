/*
 * Request body whose fields Jackson binds from the JSON keys named by each @JsonProperty, which
 * match the field names; @Data supplies the accessors.
 */
package com.zenrelix.contract.model.rkprojectplantemplate;

import com.zenrelix.contract.model.rk_project_plan_template.RkProjectPlanTemplateDetailModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanTemplateCrForm {

    @JsonProperty("name")
    private String name;
    @JsonProperty("productCategoryId")
    private String productCategoryId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("trialScope")
    private String trialScope;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Kept as a plain string, so this class does no date parsing.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * Each element binds to a detail model from the rk_project_plan_template package.
     */
    @JsonProperty("rkprojectplantemplatedetailList")
    private List<RkProjectPlanTemplateDetailModel> rkprojectplantemplatedetailList;
}
