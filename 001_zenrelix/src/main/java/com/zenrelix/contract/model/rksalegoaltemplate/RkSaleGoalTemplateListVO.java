/*
 * Holds one row of the template listing as a Lombok @Data bean, so getters, setters, equals,
 * hashCode and toString are generated, and Jackson serializes the row through those accessors.
 */
package com.zenrelix.contract.model.rksalegoaltemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSaleGoalTemplateListVO {

    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("templateYear")
    private String templateYear;

    /**
     * Amounts and their Display twins are all Strings, so whoever fills this bean does any
     * formatting or arithmetic.
     */
    @JsonProperty("successOpportunityMoneyDisplay")
    private String successOpportunityMoneyDisplay;

    @JsonProperty("salesAmount")
    private String salesAmount;

    @JsonProperty("contractAmount")
    private String contractAmount;

    @JsonProperty("returnedAmount")
    private String returnedAmount;

    @JsonProperty("targetMargin")
    private String targetMargin;

    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;

    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;

    @JsonProperty("salesAmountDisplay")
    private String salesAmountDisplay;

    @JsonProperty("contractAmountDisplay")
    private String contractAmountDisplay;

    @JsonProperty("returnedAmountDisplay")
    private String returnedAmountDisplay;

    @JsonProperty("targetMarginDisplay")
    private String targetMarginDisplay;

    @JsonProperty("successOpportunityAmountDisplay")
    private String successOpportunityAmountDisplay;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * As a plain String, planJson is written as one quoted JSON string, not as nested objects.
     */
    @JsonProperty("planJson")
    private String planJson;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("departmentId")
    private String departmentId;

}
