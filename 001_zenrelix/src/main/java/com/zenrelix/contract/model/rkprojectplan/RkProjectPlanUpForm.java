/*
 * Holds the editable fields of a project plan for a JSON request. Jackson maps each named property
 * onto its field, and Lombok's @Data supplies the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprojectplan;

import com.zenrelix.contract.model.rk_project_plan.RkProjectPlanDetailModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * The three dates are Long numbers, while total work hours is a String. Because every field is a
 * boxed or reference type, a property missing from the JSON stays null.
 */
@Data
public class RkProjectPlanUpForm {
    /** 主键 **/
    private String id;
    /** 计划开始日期 */
    @JsonProperty("planStartTime")
    private Long planStartTime;
    /** 计划结束日期 */
    @JsonProperty("planEndTime")
    private Long planEndTime;
    /** 计划验收日期 */
    @JsonProperty("planAcceptanceTime")
    private Long planAcceptanceTime;
    /** 项目计划模板 */
    @JsonProperty("planTemplateId")
    private String planTemplateId;
    /** 项目计划描述 */
    @JsonProperty("description")
    private String description;
    /** 项目计划明细 */
    @JsonProperty("rkprojectplandetailList")
    private List<RkProjectPlanDetailModel> rkprojectplandetailList;
    /** 总工时 */
    @JsonProperty("totalWorkHours")
    private String totalWorkHours;

}
