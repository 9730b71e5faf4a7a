/*
 * Holds one quarter's sales plan entry as it is mapped to and from JSON by Jackson. It pairs each
 * planned figure (sales amount, contract amount, returned amount, target margin, successful
 * opportunity money and count) with a matching "Completed" figure. Each @JsonProperty fixes the
 * JSON key to the field's own name.
 */
package com.zenrelix.contract.model.rksaleplanitem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkSalePlanItemModel {
    /**
     * 季度
     */
    @JsonProperty("quarter")
    private String quarter;
    /**
     * 比例
     */
    @JsonProperty("ratio")
    private String ratio;
    /**
     * 销售额度
     */
    @JsonProperty("salesAmount")
    private String salesAmount;

    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /**
     * 回款金额
     */
    @JsonProperty("returnedAmount")
    private String returnedAmount;
    /**
     * 预计毛利率
     */
    @JsonProperty("targetMargin")
    private String targetMargin;

    /**
     * 商机成功金额
     */
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;

    /**
     * 商机成功数量
     */
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;

    /**
     * 完成销售额度
     */
    @JsonProperty("salesAmountCompleted")
    private String salesAmountCompleted;

    /**
     * 完成合同金额
     */
    @JsonProperty("contractAmountCompleted")
    private String contractAmountCompleted;

    /**
     * 完成回款金额
     */
    @JsonProperty("returnedAmountCompleted")
    private String returnedAmountCompleted;

    /**
     * 完成毛利率
     */
    @JsonProperty("targetMarginCompleted")
    private String targetMarginCompleted;

    /**
     * 完成商机成功金额
     */
    @JsonProperty("successOpportunityMoneyCompleted")
    private String successOpportunityMoneyCompleted;

    /**
     * 完成商机成功笔数
     */
    @JsonProperty("successOpportunityAmountCompleted")
    private String successOpportunityAmountCompleted;
}
