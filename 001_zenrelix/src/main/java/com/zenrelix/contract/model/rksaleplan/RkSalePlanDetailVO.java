/*
 * Carries a sale plan's results for six metrics: sales amount, contract amount, returned amount,
 * target margin, success opportunity money and success opportunity amount. The class adds these to
 * the fields it inherits from RkSalePlanInfoVO. Each metric has one nullable Boolean flag for the
 * year and one for each quarter Q1 to Q4, which makes 30 flags. It also has one String completion
 * value for the year, and for each quarter a String value and a String completion value, which
 * makes 54 strings. The class has no logic of its own, so the values and completion text must be
 * computed and formatted before they are set here. Jackson then writes them out unchanged.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSalePlanDetailVO extends RkSalePlanInfoVO {
    /**
     * 销售额标记
     */
    @JsonProperty("salesAmountFlag")
    private Boolean salesAmountFlag;
    /**
     * 合同额标记
     */
    @JsonProperty("contractAmountFlag")
    private Boolean contractAmountFlag;
    /**
     * 回款额标记
     */
    @JsonProperty("returnedAmountFlag")
    private Boolean returnedAmountFlag;
    /**
     * 目标毛利润标记
     */
    @JsonProperty("targetMarginFlag")
    private Boolean targetMarginFlag;
    /**
     * 成功机会金额标记
     */
    @JsonProperty("successOpportunityMoneyFlag")
    private Boolean successOpportunityMoneyFlag;
    /**
     * 成功数量标记
     */
    @JsonProperty("successOpportunityAmountFlag")
    private Boolean successOpportunityAmountFlag;
    /**
     * 销售额标记
     */
    @JsonProperty("salesAmountFlagQ1")
    private Boolean salesAmountFlagQ1;
    /**
     * 合同额标记
     */
    @JsonProperty("contractAmountFlagQ1")
    private Boolean contractAmountFlagQ1;
    /**
     * 回款额标记
     */
    @JsonProperty("returnedAmountFlagQ1")
    private Boolean returnedAmountFlagQ1;
    /**
     * 目标毛利润标记
     */
    @JsonProperty("targetMarginFlagQ1")
    private Boolean targetMarginFlagQ1;
    /**
     * 成功机会金额标记
     */
    @JsonProperty("successOpportunityMoneyFlagQ1")
    private Boolean successOpportunityMoneyFlagQ1;
    /**
     * 成功数量标记
     */
    @JsonProperty("successOpportunityAmountFlagQ1")
    private Boolean successOpportunityAmountFlagQ1;
    /**
     * 销售额标记
     */
    @JsonProperty("salesAmountFlagQ2")
    private Boolean salesAmountFlagQ2;
    /**
     * 合同额标记
     */
    @JsonProperty("contractAmountFlagQ2")
    private Boolean contractAmountFlagQ2;
    /**
     * 回款额标记
     */
    @JsonProperty("returnedAmountFlagQ2")
    private Boolean returnedAmountFlagQ2;
    /**
     * 目标毛利润标记
     */
    @JsonProperty("targetMarginFlagQ2")
    private Boolean targetMarginFlagQ2;
    /**
     * 成功机会金额标记
     */
    @JsonProperty("successOpportunityMoneyFlagQ2")
    private Boolean successOpportunityMoneyFlagQ2;
    /**
     * 成功数量标记
     */
    @JsonProperty("successOpportunityAmountFlagQ2")
    private Boolean successOpportunityAmountFlagQ2;
    /**
     * 销售额标记
     */
    @JsonProperty("salesAmountFlagQ3")
    private Boolean salesAmountFlagQ3;
    /**
     * 合同额标记
     */
    @JsonProperty("contractAmountFlagQ3")
    private Boolean contractAmountFlagQ3;
    /**
     * 回款额标记
     */
    @JsonProperty("returnedAmountFlagQ3")
    private Boolean returnedAmountFlagQ3;
    /**
     * 目标毛利润标记
     */
    @JsonProperty("targetMarginFlagQ3")
    private Boolean targetMarginFlagQ3;
    /**
     * 成功机会金额标记
     */
    @JsonProperty("successOpportunityMoneyFlagQ3")
    private Boolean successOpportunityMoneyFlagQ3;
    /**
     * 成功数量标记
     */
    @JsonProperty("successOpportunityAmountFlagQ3")
    private Boolean successOpportunityAmountFlagQ3;
    /**
     * 销售额标记
     */
    @JsonProperty("salesAmountFlagQ4")
    private Boolean salesAmountFlagQ4;
    /**
     * 合同额标记
     */
    @JsonProperty("contractAmountFlagQ4")
    private Boolean contractAmountFlagQ4;
    /**
     * 回款额标记
     */
    @JsonProperty("returnedAmountFlagQ4")
    private Boolean returnedAmountFlagQ4;
    /**
     * 目标毛利润标记
     */
    @JsonProperty("targetMarginFlagQ4")
    private Boolean targetMarginFlagQ4;
    /**
     * 成功机会金额标记
     */
    @JsonProperty("successOpportunityMoneyFlagQ4")
    private Boolean successOpportunityMoneyFlagQ4;
    /**
     * 成功数量标记
     */
    @JsonProperty("successOpportunityAmountFlagQ4")
    private Boolean successOpportunityAmountFlagQ4;
    /**
     * 年度-销售额完成情况
     */
    @JsonProperty("salesAmountCompleted")
    private String salesAmountCompleted;
    /**
     * 年度-合同额完成情况
     */
    @JsonProperty("contractAmountCompleted")
    private String contractAmountCompleted;
    /**
     * 年度-回款额完成情况
     */
    @JsonProperty("returnedAmountCompleted")
    private String returnedAmountCompleted;
    /**
     * 年度-目标毛利润完成情况
     */
    @JsonProperty("targetMarginCompleted")
    private String targetMarginCompleted;
    /**
     * 年度-成功机会金额完成情况
     */
    @JsonProperty("successOpportunityMoneyCompleted")
    private String successOpportunityMoneyCompleted;
    /**
     * 年度-成功数量完成情况
     */
    @JsonProperty("successOpportunityAmountCompleted")
    private String successOpportunityAmountCompleted;
    /**
     * 第一季度-销售额
     */
    @JsonProperty("salesAmountQ1")
    private String salesAmountQ1;
    /**
     * 第一季度-合同额
     */
    @JsonProperty("contractAmountQ1")
    private String contractAmountQ1;
    /**
     * 第一季度-回款额
     */
    @JsonProperty("returnedAmountQ1")
    private String returnedAmountQ1;
    /**
     * 第一季度-目标毛利润
     */
    @JsonProperty("targetMarginQ1")
    private String targetMarginQ1;
    /**
     * 第一季度-成功机会金额
     */
    @JsonProperty("successOpportunityMoneyQ1")
    private String successOpportunityMoneyQ1;
    /**
     * 第一季度-成功数量
     */
    @JsonProperty("successOpportunityAmountQ1")
    private String successOpportunityAmountQ1;
    /**
     * 第一季度-销售额完成情况
     */
    @JsonProperty("salesAmountCompletedQ1")
    private String salesAmountCompletedQ1;
    /**
     * 第一季度-合同额完成情况
     */
    @JsonProperty("contractAmountCompletedQ1")
    private String contractAmountCompletedQ1;
    /**
     * 第一季度-回款额完成情况
     */
    @JsonProperty("returnedAmountCompletedQ1")
    private String returnedAmountCompletedQ1;
    /**
     * 第一季度-目标毛利润完成情况
     */
    @JsonProperty("targetMarginCompletedQ1")
    private String targetMarginCompletedQ1;
    /**
     * 第一季度-成功机会金额完成情况
     */
    @JsonProperty("successOpportunityMoneyCompletedQ1")
    private String successOpportunityMoneyCompletedQ1;
    /**
     * 第一季度-成功数量完成情况
     */
    @JsonProperty("successOpportunityAmountCompletedQ1")
    private String successOpportunityAmountCompletedQ1;
    /**
     * 第二季度-销售额
     */
    @JsonProperty("salesAmountQ2")
    private String salesAmountQ2;
    /**
     * 第二季度-合同额
     */
    @JsonProperty("contractAmountQ2")
    private String contractAmountQ2;
    /**
     * 第二季度-回款额
     */
    @JsonProperty("returnedAmountQ2")
    private String returnedAmountQ2;
    /**
     * 第二季度-目标毛利润
     */
    @JsonProperty("targetMarginQ2")
    private String targetMarginQ2;
    /**
     * 第二季度-成功机会金额
     */
    @JsonProperty("successOpportunityMoneyQ2")
    private String successOpportunityMoneyQ2;
    /**
     * 第二季度-成功数量
     */
    @JsonProperty("successOpportunityAmountQ2")
    private String successOpportunityAmountQ2;
    /**
     * 第二季度-销售额完成情况
     */
    @JsonProperty("salesAmountCompletedQ2")
    private String salesAmountCompletedQ2;
    /**
     * 第二季度-合同额完成情况
     */
    @JsonProperty("contractAmountCompletedQ2")
    private String contractAmountCompletedQ2;
    /**
     * 第二季度-回款额完成情况
     */
    @JsonProperty("returnedAmountCompletedQ2")
    private String returnedAmountCompletedQ2;
    /**
     * 第二季度-目标毛利润完成情况
     */
    @JsonProperty("targetMarginCompletedQ2")
    private String targetMarginCompletedQ2;
    /**
     * 第二季度-成功机会金额完成情况
     */
    @JsonProperty("successOpportunityMoneyCompletedQ2")
    private String successOpportunityMoneyCompletedQ2;
    /**
     * 第二季度-成功数量完成情况
     */
    @JsonProperty("successOpportunityAmountCompletedQ2")
    private String successOpportunityAmountCompletedQ2;
    /**
     * 第三季度-销售额
     */
    @JsonProperty("salesAmountQ3")
    private String salesAmountQ3;
    /**
     * 第三季度-合同额
     */
    @JsonProperty("contractAmountQ3")
    private String contractAmountQ3;
    /**
     * 第三季度-回款额
     */
    @JsonProperty("returnedAmountQ3")
    private String returnedAmountQ3;
    /**
     * 第三季度-目标毛利润
     */
    @JsonProperty("targetMarginQ3")
    private String targetMarginQ3;
    /**
     * 第三季度-成功机会金额
     */
    @JsonProperty("successOpportunityMoneyQ3")
    private String successOpportunityMoneyQ3;
    /**
     * 第三季度-成功数量
     */
    @JsonProperty("successOpportunityAmountQ3")
    private String successOpportunityAmountQ3;
    /**
     * 第三季度-销售额完成情况
     */
    @JsonProperty("salesAmountCompletedQ3")
    private String salesAmountCompletedQ3;
    /**
     * 第三季度-合同额完成情况
     */
    @JsonProperty("contractAmountCompletedQ3")
    private String contractAmountCompletedQ3;
    /**
     * 第三季度-回款额完成情况
     */
    @JsonProperty("returnedAmountCompletedQ3")
    private String returnedAmountCompletedQ3;
    /**
     * 第三季度-目标毛利润完成情况
     */
    @JsonProperty("targetMarginCompletedQ3")
    private String targetMarginCompletedQ3;
    /**
     * 第三季度-成功机会金额完成情况
     */
    @JsonProperty("successOpportunityMoneyCompletedQ3")
    private String successOpportunityMoneyCompletedQ3;
    /**
     * 第三季度-成功数量完成情况
     */
    @JsonProperty("successOpportunityAmountCompletedQ3")
    private String successOpportunityAmountCompletedQ3;
    /**
     * 第四季度-销售额
     */
    @JsonProperty("salesAmountQ4")
    private String salesAmountQ4;
    /**
     * 第四季度-合同额
     */
    @JsonProperty("contractAmountQ4")
    private String contractAmountQ4;
    /**
     * 第四季度-回款额
     */
    @JsonProperty("returnedAmountQ4")
    private String returnedAmountQ4;
    /**
     * 第四季度-目标毛利润
     */
    @JsonProperty("targetMarginQ4")
    private String targetMarginQ4;
    /**
     * 第四季度-成功机会金额
     */
    @JsonProperty("successOpportunityMoneyQ4")
    private String successOpportunityMoneyQ4;
    /**
     * 第四季度-成功数量
     */
    @JsonProperty("successOpportunityAmountQ4")
    private String successOpportunityAmountQ4;
    /**
     * 第四季度-销售额完成情况
     */
    @JsonProperty("salesAmountCompletedQ4")
    private String salesAmountCompletedQ4;
    /**
     * 第四季度-合同额完成情况
     */
    @JsonProperty("contractAmountCompletedQ4")
    private String contractAmountCompletedQ4;
    /**
     * 第四季度-回款额完成情况
     */
    @JsonProperty("returnedAmountCompletedQ4")
    private String returnedAmountCompletedQ4;
    /**
     * 第四季度-目标毛利润完成情况
     */
    @JsonProperty("targetMarginCompletedQ4")
    private String targetMarginCompletedQ4;
    /**
     * 第四季度-成功机会金额完成情况
     */
    @JsonProperty("successOpportunityMoneyCompletedQ4")
    private String successOpportunityMoneyCompletedQ4;
    /**
     * 第四季度-成功数量完成情况
     */
    @JsonProperty("successOpportunityAmountCompletedQ4")
    private String successOpportunityAmountCompletedQ4;
}
