/*
 * Holds first-quarter sales-plan figures for export, all as Strings, in two groups of six: targets
 * and their completed counterparts. Each @JsonProperty repeats its field name, so the JSON keys
 * stay fixed even if a global Jackson naming strategy is configured.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSalePlanQ1ExportVO {
    /**
     * Target values. Because they are Strings, this class does no numeric parsing, rounding or
     * formatting.
     */
    @JsonProperty(value = "salesAmountQ1")
    private String salesAmountQ1;
    @JsonProperty(value = "contractAmountQ1")
    private String contractAmountQ1;
    @JsonProperty(value = "returnedAmountQ1")
    private String returnedAmountQ1;
    @JsonProperty(value = "targetMarginQ1")
    private String targetMarginQ1;
    @JsonProperty(value = "successOpportunityMoneyQ1")
    private String successOpportunityMoneyQ1;
    @JsonProperty(value = "successOpportunityAmountQ1")
    private String successOpportunityAmountQ1;

    /**
     * Completed values, one for each target field above and in the same order. Each name inserts
     * Completed before the Q1 suffix.
     */
    @JsonProperty(value = "salesAmountCompletedQ1")
    private String salesAmountCompletedQ1;
    @JsonProperty(value = "contractAmountCompletedQ1")
    private String contractAmountCompletedQ1;
    @JsonProperty(value = "returnedAmountCompletedQ1")
    private String returnedAmountCompletedQ1;
    @JsonProperty(value = "targetMarginCompletedQ1")
    private String targetMarginCompletedQ1;
    @JsonProperty(value = "successOpportunityMoneyCompletedQ1")
    private String successOpportunityMoneyCompletedQ1;
    @JsonProperty(value = "successOpportunityAmountCompletedQ1")
    private String successOpportunityAmountCompletedQ1;
}
