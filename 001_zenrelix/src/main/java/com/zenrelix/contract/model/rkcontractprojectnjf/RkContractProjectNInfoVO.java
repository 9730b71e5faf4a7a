/*
 * Carries one contract project's details as a Jackson-mapped JSON object, each field bound to its
 * same-named key, with Lombok generating accessors, equals, hashCode and toString; a nested list
 * holds RkContractProjectBuyModel items.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkContractProjectNInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Written and read as a "yyyy-MM-dd HH:mm:ss" string in GMT+8, not as an epoch number.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("projectCode")
    private String projectCode;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("description")
    private String description;

    /**
     * No format annotation here, so the start and end dates pass through as plain numbers, unlike
     * creatorTime.
     */
    @JsonProperty("projectStartDate")
    private Long projectStartDate;

    @JsonProperty("projectEndDate")
    private Long projectEndDate;

    @JsonProperty("projectManager")
    private String projectManager;

    @JsonProperty("projectType")
    private String projectType;

    @JsonProperty("projectMount")
    private String projectMount;

    /**
     * Budgets are strings, so Jackson neither parses nor checks them as numbers.
     */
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
     * Stays null when the incoming JSON lacks this key.
     */
    @JsonProperty("rkContractProjectBuyList")
    private List<RkContractProjectBuyModel> rkContractProjectBuyList;
}
