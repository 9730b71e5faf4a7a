/*
 * Carries the JSON body for creating a project report plan. Jackson maps each named key to its
 * field, and Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprojectreportplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectReportPlanCrForm {

    @JsonProperty("opportunityId")
    private String opportunityId;

    @JsonProperty("type")
    private String type;

    @JsonProperty("state")
    private String state;

    /**
     * The planned start and end are numeric Longs, while the actual times below are bound as plain
     * strings.
     */
    @JsonProperty("planStartTime")
    private Long planStartTime;

    @JsonProperty("planEndTime")
    private Long planEndTime;

    /**
     * Clients must send this exact key. Any other spelling is not bound here and leaves the field
     * null.
     */
    @JsonProperty("etimatedWorkHours")
    private Integer etimatedWorkHours;

    @JsonProperty("executorUser")
    private String executorUser;

    @JsonProperty("assistantsUser")
    private String assistantsUser;

    @JsonProperty("salesStage")
    private String salesStage;

    @JsonProperty("planDescription")
    private String planDescription;

    @JsonProperty("completeRemark")
    private String completeRemark;

    /**
     * Kept as text, so Jackson does no number or date conversion when binding it.
     */
    @JsonProperty("actStartTime")
    private String actStartTime;

    @JsonProperty("actEndTime")
    private String actEndTime;
}
