package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Q4数据导出VO
 */
@Data
public class RkSalePlanQ4ExportVO {

    /**
     * 四季度销售计划
     */
    @JsonProperty("salesAmountQ4")
    private String salesAmountQ4;

    /**
     * 四季度签约计划
     */
    @JsonProperty("contractAmountQ4")
    private String contractAmountQ4;

    /**
     * 四季度回款计划
     */
    @JsonProperty("returnedAmountQ4")
    private String returnedAmountQ4;

    /**
     * 四季度目标毛利率
     */
    @JsonProperty("targetMarginQ4")
    private String targetMarginQ4;

    /**
     * 四季度成功奖计提条件（销售金额）
     */
    @JsonProperty("successOpportunityMoneyQ4")
    private String successOpportunityMoneyQ4;

    /**
     * 四季度成功奖计提条件（个数）
     */
    @JsonProperty("successOpportunityAmountQ4")
    private String successOpportunityAmountQ4;

    /**
     * 四季度实际完成_销售
     */
    @JsonProperty("salesAmountCompletedQ4")
    private String salesAmountCompletedQ4;

    /**
     * 四季度实际完成_签约
     */
    @JsonProperty("contractAmountCompletedQ4")
    private String contractAmountCompletedQ4;

    /**
     * 四季度实际完成_回款
     */
    @JsonProperty("returnedAmountCompletedQ4")
    private String returnedAmountCompletedQ4;

    /**
     * 四季度实际完成_毛利率
     */
    @JsonProperty("targetMarginCompletedQ4")
    private String targetMarginCompletedQ4;

    /**
     * 四季度成功奖计提情况_实际金额
     */
    @JsonProperty("successOpportunityMoneyCompletedQ4")
    private String successOpportunityMoneyCompletedQ4;

    /**
     * 四季度成功奖计提情况_实际个数
     */
    @JsonProperty("successOpportunityAmountCompletedQ4")
    private String successOpportunityAmountCompletedQ4;
}
