/*
 * Carries the editable values of a plan template as a Lombok @Data bean.
 */
package com.zenrelix.contract.model.rkprojectplantemplate;

import com.zenrelix.contract.model.rk_project_plan_template.RkProjectPlanTemplateDetailModel;
import lombok.Data;

import java.util.List;

/**
 * 修改
 */
@Data
public class RkProjectPlanTemplateUpForm {
    private String name;

    private String productCategoryId;

    private String type;

    private String trialScope;

    private String description;

    private String creatorUserId;

    private String creatorTime;

    /**
     * Its name differs in case from rkProjectPlanTemplateDetailList in the info VO, so copying by
     * property name skips this list.
     */
    private List<RkProjectPlanTemplateDetailModel> rkprojectplantemplatedetailList;
}
