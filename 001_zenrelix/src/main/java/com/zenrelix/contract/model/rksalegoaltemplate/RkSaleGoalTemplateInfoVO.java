package com.zenrelix.contract.model.rksalegoaltemplate;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 销售模板
 *
 */
@Data
public class RkSaleGoalTemplateInfoVO {
    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;
    /**
     * 模板名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 模板年份
     */
    @JsonProperty("templateYear")
    private String templateYear;
    /**
     * 成功商机机会点金额(展示)
     */
    @JsonProperty("successOpportunityMoneyDisplay")
    private String successOpportunityMoneyDisplay;
    /**
     * 销售额
     */
    @JsonProperty("salesAmount")
    private String salesAmount;
    /**
     * 合同额
     */
    @JsonProperty("contractAmount")
    private String contractAmount;
    /**
     * 回款额
     */
    @JsonProperty("returnedAmount")
    private String returnedAmount;
    /**
     * 目标毛利率
     */
    @JsonProperty("targetMargin")
    private String targetMargin;
    /**
     * 成功商机机会点金额
     */
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;
    /**
     * 成功商机机会点个数
     */
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;
    /**
     * 销售额(展示)
     */
    @JsonProperty("salesAmountDisplay")
    private String salesAmountDisplay;
    /**
     * 合同额(展示)
     */
    @JsonProperty("contractAmountDisplay")
    private String contractAmountDisplay;
    /**
     * 回款额(展示)
     */
    @JsonProperty("returnedAmountDisplay")
    private String returnedAmountDisplay;
    /**
     * 目标毛利率(展示)
     */
    @JsonProperty("targetMarginDisplay")
    private String targetMarginDisplay;
    /**
     * 成功商机机会点个数(展示)
     */
    @JsonProperty("successOpportunityAmountDisplay")
    private String successOpportunityAmountDisplay;
    /**
     * 存储计划
     */
    @JsonProperty("planJson")
    private String planJson;
    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 所属部门
     */
    @JsonProperty("departmentId")
    private String departmentId;
}
