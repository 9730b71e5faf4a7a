/*
 * Holds the fields of one submitted form as a mutable bean that Jackson fills from JSON and writes
 * back out. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so the
 * class has no logic and every field starts null.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * The generated equals and hashCode compare every field, including the map, so two forms are equal
 * only when all values match.
 */
@Data
public class CrmResearchDemonstrationUpForm {

    private String id;

    @JsonProperty("status")
    private Integer status;


    @JsonProperty("flowId")
    private String flowId;


    @JsonProperty("taskId")
    private String taskId;


    @JsonProperty("templateId")
    private String templateId;


    /**
     * Binds as "candidateList" through its accessors; a missing value leaves the whole map null,
     * not empty.
     */
    private Map<String, List<String>> candidateList;


    @JsonProperty("degreeEmergency")
    private String degreeEmergency;


    @JsonProperty("degreeEmergencyName")
    private String degreeEmergencyName;


    @JsonProperty("creatorUserId")
    private String creatorUserId;


    @JsonProperty("creatorUserName")
    private String creatorUserName;


    @JsonProperty("deptId")
    private String deptId;


    @JsonProperty("deptName")
    private String deptName;


    /**
     * Date and time values are plain strings, so binding parses and checks no format.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;


    @JsonProperty("opportunityId")
    private String opportunityId;


    @JsonProperty("opportunityName")
    private String opportunityName;


    @JsonProperty("projectCode")
    private String projectCode;


    @JsonProperty("projectName")
    private String projectName;


    @JsonProperty("participationMode")
    private String participationMode;


    @JsonProperty("participationModeName")
    private String participationModeName;


    @JsonProperty("starttime")
    private String starttime;


    @JsonProperty("deadline")
    private String deadline;


    @JsonProperty("productName")
    private String productName;


    /**
     * One string rather than a list, so any separator inside it is left for callers to split.
     */
    @JsonProperty("productIds")
    private String productIds;


    @JsonProperty("quotation")
    private String quotation;


    @JsonProperty("tenderAcceptedPlan")
    private String tenderAcceptedPlan;


    @JsonProperty("tenderAcceptedPlanRemarks")
    private String tenderAcceptedPlanRemarks;


    @JsonProperty("announcementLink")
    private String announcementLink;


    @JsonProperty("planFinishDate")
    private String planFinishDate;


    @JsonProperty("chargeId")
    private String chargeId;


    @JsonProperty("participatingCompany")
    private String participatingCompany;


    @JsonProperty("productionType")
    private String productionType;


    @JsonProperty("productionTypeName")
    private String productionTypeName;


    @JsonProperty("description")
    private String description;


    @JsonProperty("attacheAttachments")
    private String attacheAttachments;


    @JsonProperty("attacheDescription")
    private String attacheDescription;


    @JsonProperty("agentId")
    private String agentId;


    @JsonProperty("agentName")
    private String agentName;

}
