/*
 * Holds third-quarter sales plan figures as text for export, with six planned targets paired one
 * to one with six completed values. Lombok generates the accessors, equality and toString, and
 * Jackson maps each field under a JSON key identical to its name.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSalePlanQ3ExportVO {

    /**
     * Planned targets start here; every value is a String, so this class does no numeric
     * formatting or parsing.
     */
    @JsonProperty("salesAmountQ3")
    private String salesAmountQ3;
    @JsonProperty("contractAmountQ3")
    private String contractAmountQ3;
    @JsonProperty("returnedAmountQ3")
    private String returnedAmountQ3;
    @JsonProperty("targetMarginQ3")
    private String targetMarginQ3;
    @JsonProperty("successOpportunityMoneyQ3")
    private String successOpportunityMoneyQ3;
    @JsonProperty("successOpportunityAmountQ3")
    private String successOpportunityAmountQ3;

    /**
     * Completed figures start here, each matching the planned field with the same stem above.
     */
    @JsonProperty("salesAmountCompletedQ3")
    private String salesAmountCompletedQ3;
    @JsonProperty("contractAmountCompletedQ3")
    private String contractAmountCompletedQ3;
    @JsonProperty("returnedAmountCompletedQ3")
    private String returnedAmountCompletedQ3;
    @JsonProperty("targetMarginCompletedQ3")
    private String targetMarginCompletedQ3;
    @JsonProperty("successOpportunityMoneyCompletedQ3")
    private String successOpportunityMoneyCompletedQ3;
    @JsonProperty("successOpportunityAmountCompletedQ3")
    private String successOpportunityAmountCompletedQ3;

}
