/*
 * Holds second-quarter sales plan figures as a Lombok data bean that Jackson serializes, with each
 * field under a JSON name equal to its own, so renaming a field leaves its JSON key unchanged.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 销售计划
 *
 */
@Data
public class RkSalePlanQ2ExportVO {
    /**
     * All values are Strings, so this class enforces no numeric type or format; these first six
     * fields hold the plan values.
     */
    @JsonProperty("salesAmountQ2")
    private String salesAmountQ2;
    @JsonProperty("contractAmountQ2")
    private String contractAmountQ2;
    @JsonProperty("returnedAmountQ2")
    private String returnedAmountQ2;
    @JsonProperty("targetMarginQ2")
    private String targetMarginQ2;
    @JsonProperty("successOpportunityMoneyQ2")
    private String successOpportunityMoneyQ2;
    @JsonProperty("successOpportunityAmountQ2")
    private String successOpportunityAmountQ2;
    /**
     * The six Completed fields pair one for one with the plan fields above.
     */
    @JsonProperty("salesAmountCompletedQ2")
    private String salesAmountCompletedQ2;
    @JsonProperty("contractAmountCompletedQ2")
    private String contractAmountCompletedQ2;
    @JsonProperty("returnedAmountCompletedQ2")
    private String returnedAmountCompletedQ2;
    @JsonProperty("targetMarginCompletedQ2")
    private String targetMarginCompletedQ2;
    @JsonProperty("successOpportunityMoneyCompletedQ2")
    private String successOpportunityMoneyCompletedQ2;
    @JsonProperty("successOpportunityAmountCompletedQ2")
    private String successOpportunityAmountCompletedQ2;
}
