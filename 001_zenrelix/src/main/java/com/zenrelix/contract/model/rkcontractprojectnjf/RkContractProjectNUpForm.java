/*
 * Carries a contract project's fields as a JSON-bound request object, adding them to whatever the
 * inherited FlowTaskRequest carries. Jackson fills it through the explicit setters, and Lombok
 * supplies the getters and the rest. Nothing here validates or converts values, so each field
 * holds exactly what the request sent, or null when the key is absent.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class RkContractProjectNUpForm extends FlowTaskRequest {

    private String id;
    /**
     * Binds a JSON object whose values are string arrays, and the keys pass through unchanged. A
     * missing key leaves it null rather than an empty map.
     */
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
     * Both project dates bind as whole numbers; a JSON value with a fraction or in a date-string
     * format would fail this Long binding rather than be parsed here.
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
     * This amount and the budget fields below are kept as text, so "1,000" or an empty string is
     * accepted as-is and any numeric parsing happens elsewhere.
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
     * Each array element becomes a RkContractProjectBuyModel; an absent key leaves the list null,
     * while [] gives an empty list.
     */
    @JsonProperty("rkContractProjectBuyList")
    private List<RkContractProjectBuyModel> rkContractProjectBuyList;


    /**
     * These hand-written setters repeat the field's JSON name, so deserialization maps each key to
     * its setter. Renaming a field without updating both annotations would split the property name
     * between field and setter.
     */
    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId){
        this.creatorUserId = creatorUserId;
    }
    @JsonProperty("creatorTime")
    public void setCreatorTime(String creatorTime){
        this.creatorTime = creatorTime;
    }
    @JsonProperty("projectCode")
    public void setProjectCode(String projectCode){
        this.projectCode = projectCode;
    }
    @JsonProperty("projectName")
    public void setProjectName(String projectName){
        this.projectName = projectName;
    }
    @JsonProperty("description")
    public void setDescription(String description){
        this.description = description;
    }
    @JsonProperty("projectStartDate")
    public void setProjectStartDate(Long projectStartDate){
        this.projectStartDate = projectStartDate;
    }
    @JsonProperty("projectEndDate")
    public void setProjectEndDate(Long projectEndDate){
        this.projectEndDate = projectEndDate;
    }
    @JsonProperty("projectManager")
    public void setProjectManager(String projectManager){
        this.projectManager = projectManager;
    }
    @JsonProperty("projectType")
    public void setProjectType(String projectType){
        this.projectType = projectType;
    }
    @JsonProperty("projectMount")
    public void setProjectMount(String projectMount){
        this.projectMount = projectMount;
    }
    @JsonProperty("materialsBudget")
    public void setMaterialsBudget(String materialsBudget){
        this.materialsBudget = materialsBudget;
    }
    @JsonProperty("serviceBudget")
    public void setServiceBudget(String serviceBudget){
        this.serviceBudget = serviceBudget;
    }
    @JsonProperty("laborBudget")
    public void setLaborBudget(String laborBudget){
        this.laborBudget = laborBudget;
    }
    @JsonProperty("feeBudget")
    public void setFeeBudget(String feeBudget){
        this.feeBudget = feeBudget;
    }
    @JsonProperty("otherBudget")
    public void setOtherBudget(String otherBudget){
        this.otherBudget = otherBudget;
    }
    @JsonProperty("supportCompany")
    public void setSupportCompany(String supportCompany){
        this.supportCompany = supportCompany;
    }
    @JsonProperty("expectedReturn")
    public void setExpectedReturn(String expectedReturn){
        this.expectedReturn = expectedReturn;
    }
    @JsonProperty("belongYear")
    public void setBelongYear(String belongYear){
        this.belongYear = belongYear;
    }
    /**
     * Stores the caller's list reference directly, so later changes to that list are visible
     * through this object.
     */
    @JsonProperty("rkContractProjectBuyList")
    public void setRkContractProjectBuyList(List<RkContractProjectBuyModel> rkContractProjectBuyList){
        this.rkContractProjectBuyList = rkContractProjectBuyList;
    }
}
