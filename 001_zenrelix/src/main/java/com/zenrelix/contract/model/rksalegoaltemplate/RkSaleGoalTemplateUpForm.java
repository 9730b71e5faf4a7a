/*
 * Holds a sale goal template form as plain strings. Jackson binds each listed JSON key to its
 * field, and Lombok @Data generates accessors, equals, hashCode and toString. No parsing or
 * validation happens here.
 */
package com.zenrelix.contract.model.rksalegoaltemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSaleGoalTemplateUpForm {

    private String id;

    @JsonProperty("name")
    private String name;
    @JsonProperty("templateYear")
    private String templateYear;
    /**
     * Amounts are strings, so numeric text passes through unchanged and any conversion falls to
     * callers.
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
    /**
     * Stays a raw string, so a nested JSON object sent here fails to bind. Only a quoted string
     * binds.
     */
    @JsonProperty("planJson")
    private String planJson;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("departmentId")
    private String departmentId;
}
