/*
 * Describes one row of a pilot-project listing as JSON. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString, and each @JsonProperty fixes the JSON key, so renaming a field
 * leaves the output unchanged.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkContractPilotProjectListVO {
    private String id;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("pilotArea")
    private String pilotArea;
    @JsonProperty("pilotAreaName")
    private String pilotAreaName;
    @JsonProperty("pilotType")
    private String pilotType;
    @JsonProperty("pilotTypeName")
    private String pilotTypeName;
    /**
     * Both cycle dates are written as day only in the GMT+8 zone, so an instant at 17:00 UTC shows
     * as the next calendar day.
     */
    @JsonProperty("pilotCycleStart")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date pilotCycleStart;
    @JsonProperty("pilotCycleEnd")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date pilotCycleEnd;
    @JsonProperty("pilotReason")
    private String pilotReason;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * The creation time is also cut to its day in JSON, so the time of day is not sent.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date creatorTime;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("flowState")
    private Integer flowState;
    @JsonProperty("agentId")
    private String agentId;
}
