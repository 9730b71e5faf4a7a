/*
 * Request body for a workflow task on a contract project: it inherits the flow task fields and
 * adds project header data plus purchase rows. Each field binds to the same-named JSON key, and
 * Lombok supplies accessors.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class RkContractProjectNCrForm extends FlowTaskRequest {
    private Map<String, List<String>> candidateList;

    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("projectCode")
    private String projectCode;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("description")
    private String description;
    /**
     * Start and end dates are numbers, unlike creatorTime, which stays text.
     */
    @JsonProperty("projectStartDate")
    private Long projectStartDate;
    @JsonProperty("projectEndDate")
    private Long projectEndDate;
    @JsonProperty("projectManager")
    private String projectManager;
    @JsonProperty("projectType")
    private String projectType;
    /**
     * Amounts and budgets are kept as text; nothing here parses them.
     */
    @JsonProperty("projectMount")
    private String projectMount;
    @JsonProperty("materialsBudget")
    private String materialsBudget;
    @JsonProperty("serviceBudget")
    private String serviceBudget;
    @JsonProperty("laborBudget")
    private String laborBudget;
    @JsonProperty("feeBudget")
    private String feeBudget;
    @JsonProperty("otherBudget")
    private String otherBudget;
    @JsonProperty("supportCompany")
    private String supportCompany;
    @JsonProperty("expectedReturn")
    private String expectedReturn;
    @JsonProperty("belongYear")
    private String belongYear;
    /**
     * Jackson leaves this null when the key is absent.
     */
    @JsonProperty("rkContractProjectBuyList")
    private List<RkContractProjectBuyModel> rkContractProjectBuyList;
}
