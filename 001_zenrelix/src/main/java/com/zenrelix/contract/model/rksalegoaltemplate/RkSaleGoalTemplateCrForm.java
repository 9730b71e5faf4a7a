/*
 * Holds the JSON body for creating a sales goal template: the name, the year, each target amount
 * with its display string, a plan JSON string, and company and department keys, all kept as
 * Strings under JSON names equal to the field names.
 */
package com.zenrelix.contract.model.rksalegoaltemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, plus a no-argument
 * constructor since no field is final, which Jackson needs to build and fill the form.
 */
@Data
public class RkSaleGoalTemplateCrForm{

    /**
     * 模板名称
     */
    @JsonProperty("name")

    private String name;
    /**
     * 目标年
     */
    @JsonProperty("templateYear")

    private String templateYear;
    /**
     * 销售目标-1-将目标金额乘系数后实际显示的值-目标毛利显示
     */
    @JsonProperty("successOpportunityMoneyDisplay")

    private String successOpportunityMoneyDisplay;
    /**
     * 销售目标-1-目标销售额
     */
    @JsonProperty("salesAmount")

    private String salesAmount;
    /**
     * 销售目标-2-目标合同额
     */
    @JsonProperty("contractAmount")

    private String contractAmount;
    /**
     * 销售目标-3-目标回款额
     */
    @JsonProperty("returnedAmount")

    private String returnedAmount;
    /**
     * 销售目标-4-目标毛利
     */
    @JsonProperty("targetMargin")

    private String targetMargin;
    /**
     * 销售目标-1-目标毛利输入的系数值
     */
    @JsonProperty("successOpportunityMoney")

    private String successOpportunityMoney;
    /**
     * 销售目标-5-目标商机量存数值
     */
    @JsonProperty("successOpportunityAmount")

    private String successOpportunityAmount;
    /**
     * Display string paired with salesAmount; it is stored as sent, and nothing here derives it
     * from the amount.
     */
    @JsonProperty("salesAmountDisplay")

    private String salesAmountDisplay;
    /**
     * Display string paired with contractAmount, stored as sent.
     */
    @JsonProperty("contractAmountDisplay")

    private String contractAmountDisplay;
    /**
     * Display string paired with returnedAmount, stored as sent.
     */
    @JsonProperty("returnedAmountDisplay")

    private String returnedAmountDisplay;
    /**
     * Display string paired with targetMargin, stored as sent.
     */
    @JsonProperty("targetMarginDisplay")

    private String targetMarginDisplay;
    /**
     * 销售目标-5-目标商机量显示
     */
    @JsonProperty("successOpportunityAmountDisplay")

    private String successOpportunityAmountDisplay;
    /**
     * 计划json
     */
    @JsonProperty("planJson")

    private String planJson;
    /**
     * 公司主键
     */
    @JsonProperty("companyId")

    private String companyId;
    /**
     * 部门主键
     */
    @JsonProperty("departmentId")

    private String departmentId;
}
