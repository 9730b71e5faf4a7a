/*
 * Holds one year's planned sales targets next to the matching completed figures, all as strings,
 * for Jackson serialization, and each target field such as salesAmount has a counterpart ending in
 * Completed. Lombok @Data generates the accessors, equals, hashCode and toString, and the class
 * does no computation, so completion ratios or number formatting must come from the code that
 * fills it.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * There is no id or year field, so a row carries no key of its own.
 */
@Data
public class RkSalePlanYearExportVO {

    /**
     *  销售额
     */
    @JsonProperty("salesAmount")
    private String salesAmount;

    /**
     *  合同金额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;

    /**
     *  回款金额
     */
    @JsonProperty("returnedAmount")
    private String returnedAmount;

    /**
     *  目标毛利率
     */
    @JsonProperty("targetMargin")
    private String targetMargin;

    /**
     *  成功机会金额
     */
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;

    /**
     *  成功机会数量
     */
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;

    /**
     *  完成销售额
     */
    @JsonProperty("salesAmountCompleted")
    private String salesAmountCompleted;

    /**
     *  完成合同金额
     */
    @JsonProperty("contractAmountCompleted")
    private String contractAmountCompleted;

    /**
     *  完成回款金额
     */
    @JsonProperty("returnedAmountCompleted")
    private String returnedAmountCompleted;

    /**
     *  完成目标毛利率
     */
    @JsonProperty("targetMarginCompleted")
    private String targetMarginCompleted;

    /**
     *  完成机会金额
     */
    @JsonProperty("successOpportunityMoneyCompleted")
    private String successOpportunityMoneyCompleted;

    /**
     *  完成机会数量
     */
    @JsonProperty("successOpportunityAmountCompleted")
    private String successOpportunityAmountCompleted;



}
