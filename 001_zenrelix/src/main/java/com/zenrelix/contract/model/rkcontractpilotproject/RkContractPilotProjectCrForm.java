/*
 * Create form for a contract pilot project that extends FlowTaskRequest, so one JSON body carries
 * both the project fields and the workflow task data; Jackson binds each key named in
 * @JsonProperty.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class RkContractPilotProjectCrForm extends FlowTaskRequest {
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("taskId")
    private String taskId;
    private Map<String, List<String>> candidateList;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("pilotArea")
    private String pilotArea;
    @JsonProperty("pilotType")
    private String pilotType;
    /**
     * The pilot cycle start and end are kept as raw strings, and this class runs no format or
     * ordering check on them.
     */
    @JsonProperty("pilotCycleStart")
    private String pilotCycleStart;
    @JsonProperty("pilotCycleEnd")
    private String pilotCycleEnd;
    @JsonProperty("pilotReason")
    private String pilotReason;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("agentId")
    private String agentId;

}
