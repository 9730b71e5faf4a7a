/*
 * Carries one report plan record in JSON, with planned and actual start and end times. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString. Each @JsonProperty fixes
 * the JSON key, so renaming a field keeps its wire name.
 */
package com.zenrelix.contract.model.rkprojectreportplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkProjectReportPlanInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("opportunityId")
    private String opportunityId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("state")
    private String state;
    @JsonProperty("planStartTime")
    private Date planStartTime;
    @JsonProperty("planEndTime")
    private Date planEndTime;
    /**
     * The key is pinned to "etimatedWorkHours" exactly as spelled, which JSON senders must match;
     * an Integer allows null when no estimate is given.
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
    @JsonProperty("actStartTime")
    private Date actStartTime;
    @JsonProperty("actEndTime")
    private Date actEndTime;
}
