/*
 * Carries one sale-plan row for export by adding to the inherited list row a set of per-period
 * lists and a flat grid of string figures. The figures come in six kinds: sales, contract,
 * returned, target margin, success-opportunity money and success-opportunity amount. Each kind
 * appears once as a year-level completed value, and in each of the four quarters as a plain value
 * and a completed value. Lombok generates the accessors, and Jackson writes every annotated field
 * under a key identical to its field name. No logic lives here, so whatever fills the object
 * decides the text of each figure.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkSalePlanExportListVO extends RkSalePlanListVO {

    /**
     * 年目标
     */
    List<RkSalePlanYearExportVO> yearTarget;
    /**
     * 一季度
     */
    List<RkSalePlanQ1ExportVO> Q1Target;
    /**
     * 2季度
     */
    List<RkSalePlanQ2ExportVO> Q2Target;
    /**
     * 3季度
     */
    List<RkSalePlanQ3ExportVO> Q3Target;
    /**
     * 4季度
     */
    List<RkSalePlanQ4ExportVO> Q4Target;

    /**
     * Year-level completed figures. Being strings, they are written exactly as supplied, so any
     * rounding or percent formatting must be applied before they are set.
     */
    @JsonProperty("salesAmountCompleted")
    private String salesAmountCompleted;
    @JsonProperty("contractAmountCompleted")
    private String contractAmountCompleted;
    @JsonProperty("returnedAmountCompleted")
    private String returnedAmountCompleted;
    @JsonProperty("targetMarginCompleted")
    private String targetMarginCompleted;
    @JsonProperty("successOpportunityMoneyCompleted")
    private String successOpportunityMoneyCompleted;
    @JsonProperty("successOpportunityAmountCompleted")
    private String successOpportunityAmountCompleted;
    @JsonProperty("salesAmountQ1")
    private String salesAmountQ1;
    @JsonProperty("contractAmountQ1")
    private String contractAmountQ1;
    @JsonProperty("returnedAmountQ1")
    private String returnedAmountQ1;
    @JsonProperty("targetMarginQ1")
    private String targetMarginQ1;
    @JsonProperty("successOpportunityMoneyQ1")
    private String successOpportunityMoneyQ1;
    @JsonProperty("successOpportunityAmountQ1")
    private String successOpportunityAmountQ1;
    /**
     * First-quarter completed counterparts, one for each plain figure above, listed in the same
     * order of kinds.
     */
    @JsonProperty("salesAmountCompletedQ1")
    private String salesAmountCompletedQ1;
    @JsonProperty("contractAmountCompletedQ1")
    private String contractAmountCompletedQ1;
    @JsonProperty("returnedAmountCompletedQ1")
    private String returnedAmountCompletedQ1;
    @JsonProperty("targetMarginCompletedQ1")
    private String targetMarginCompletedQ1;
    @JsonProperty("successOpportunityMoneyCompletedQ1")
    private String successOpportunityMoneyCompletedQ1;
    @JsonProperty("successOpportunityAmountCompletedQ1")
    private String successOpportunityAmountCompletedQ1;

    /**
     * The second-quarter block repeats the Q1 layout exactly, with six plain figures followed by
     * six completed ones. A new kind of figure has to be added to all four quarter blocks and to
     * the year block to keep them parallel.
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
     * Second-quarter completed values, mirroring the Q1 completed group.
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

    /**
     * The third-quarter block has the same twelve fields as Q1 and Q2.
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
     * Third-quarter completed values, in the same order of kinds as the plain figures above.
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

    /**
     * The fourth-quarter block follows the same layout as the earlier quarters.
     */
    @JsonProperty("salesAmountQ4")
    private String salesAmountQ4;
    @JsonProperty("contractAmountQ4")
    private String contractAmountQ4;
    @JsonProperty("returnedAmountQ4")
    private String returnedAmountQ4;
    @JsonProperty("targetMarginQ4")
    private String targetMarginQ4;
    @JsonProperty("successOpportunityMoneyQ4")
    private String successOpportunityMoneyQ4;
    @JsonProperty("successOpportunityAmountQ4")
    private String successOpportunityAmountQ4;
    /**
     * Fourth-quarter completed values close the grid, matching the completed group of each earlier
     * quarter.
     */
    @JsonProperty("salesAmountCompletedQ4")
    private String salesAmountCompletedQ4;
    @JsonProperty("contractAmountCompletedQ4")
    private String contractAmountCompletedQ4;
    @JsonProperty("returnedAmountCompletedQ4")
    private String returnedAmountCompletedQ4;
    @JsonProperty("targetMarginCompletedQ4")
    private String targetMarginCompletedQ4;
    @JsonProperty("successOpportunityMoneyCompletedQ4")
    private String successOpportunityMoneyCompletedQ4;
    @JsonProperty("successOpportunityAmountCompletedQ4")
    private String successOpportunityAmountCompletedQ4;
    
}
