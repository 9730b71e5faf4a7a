/*
 * Carries the fields of a contract asset ledger record as a plain data form, with no logic of its
 * own. It holds the contract identity, customer and agent, execution and acceptance dates, and
 * cashed and invoiced amounts. For each of hardware, software and service it holds revenue, a
 * completion ratio and cost figures, followed by monthly and cumulative reconciliation amounts.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, so every field is
 * read and written through those accessors. Each @JsonProperty names a JSON key identical to its
 * field, so renaming a field in Java leaves the JSON key unchanged unless the annotation is edited
 * too.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同资产权益表
 *
 */
@Data
public class RkContractAssetsLedgerUpForm {

    private String id;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 合同编码
     */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;

    /**
     * 用友编码
     */
    @JsonProperty("yongYou")
    private String yongYou;

    /**
     * 执行公司名称
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 执行日期
     */
    @JsonProperty("execDate")
    private String execDate;

    /**
     * 验收日期
     */
    @JsonProperty("acceptanceDate")
    private Date acceptanceDate;

    /**
     * 已回款金额
     */
    @JsonProperty("amountCashed")
    private BigDecimal amountCashed;

    /**
     * 已开票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /**
     * 收入类型
     */
    @JsonProperty("revenueType")
    private String revenueType;

    /**
     * 硬件收入
     */
    @JsonProperty("hardwareRevenue")
    private BigDecimal hardwareRevenue;

    /**
     * 硬件完成比例
     */
    @JsonProperty("hardwareRatio")
    private BigDecimal hardwareRatio;

    /**
     * 硬件成本
     */
    @JsonProperty("hardwareCost")
    private BigDecimal hardwareCost;

    /**
     * 软件收入
     */
    @JsonProperty("softwareRevenue")
    private BigDecimal softwareRevenue;

    /**
     * 软件完成比例
     */
    @JsonProperty("softwareRatio")
    private BigDecimal softwareRatio;

    /**
     * 软件成本
     */
    @JsonProperty("softwareCost")
    private BigDecimal softwareCost;

    /**
     * 服务收入
     */
    @JsonProperty("serviceRevenue")
    private BigDecimal serviceRevenue;

    /**
     * 服务完成比例
     */
    @JsonProperty("serviceRatio")
    private BigDecimal serviceRatio;

    /**
     * 服务直接成本
     */
    @JsonProperty("serviceDirectCost")
    private BigDecimal serviceDirectCost;

    /**
     * 服务直接费用
     */
    @JsonProperty("serviceDirectExpense")
    private BigDecimal serviceDirectExpense;

    /**
     * 本月实际应对账金额
     */
    @JsonProperty("checkAmountMonth")
    private BigDecimal checkAmountMonth;

    /**
     * 累积实际应对账金额
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;
}
