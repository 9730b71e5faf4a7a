/*
 * Describes one project task as returned to a client, with Lombok generating every accessor plus
 * equals, hashCode and toString. Unlike the create form, the four times are primitive longs, so an
 * unset time serializes as 0 rather than null.
 */
package com.zenrelix.contract.model.rkprojecttask;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkProjectTaskInfoVO {

    /**
     * index is a boxed Integer, so it stays null until it is assigned.
     */
    @JsonProperty("index")
    private Integer index;

    @JsonProperty("id")
    private String id;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("planId")
    private String planId;

    @JsonProperty("planDetailId")
    private String planDetailId;

    @JsonProperty("planStartTime")
    private long planStartTime;

    @JsonProperty("planEndTime")
    private long planEndTime;

    @JsonProperty("actStartTime")
    private long actStartTime;

    @JsonProperty("actEndTime")
    private long actEndTime;

    @JsonProperty("executorUser")
    private String executorUser;

    @JsonProperty("assistantsUser")
    private String assistantsUser;

    @JsonProperty("etimatedWorkHours")
    private String etimatedWorkHours;

    @JsonProperty("type")
    private String type;

    @JsonProperty("description")
    private String description;

    /**
     * Starts as true, so a task counts as a child unless code or incoming JSON sets it to false.
     */
    @JsonProperty("isChild")
    private boolean isChild = true;

    @JsonProperty("state")
    private String state;

    @JsonProperty("completeRemark")
    private String completeRemark;
}
