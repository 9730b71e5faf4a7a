/*
 * Holds one row of the contract assets ledger list as a flat JSON data carrier. It has company and
 * contract identifiers, an execution date kept as text, and per-category amounts. Hardware,
 * software and service each have revenue, a monthly share of the total and cost. Service splits
 * its cost into direct cost and direct expense, and the row closes with a monthly contract
 * subtotal.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkContractAssetsLedgerListVO {
    /** ID */
    private String id;

    /** 单位主体ID */
    @JsonProperty("companyId")
    private String companyId;

    /** 合同号 */
    @JsonProperty("contractId")
    private String contractId;

    /** 执行日期 */
    @JsonProperty("execDate")
    private String execDate;

    /** 项目已回款金额 */
    @JsonProperty("amountCashed")
    private BigDecimal amountCashed;

    /** 项目金额 */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    /** 收入类型 */
    @JsonProperty("revenueType")
    private String revenueType;

    /** 硬件收入 */
    @JsonProperty("hardwareRevenue")
    private BigDecimal hardwareRevenue;

    /** 本月占总比 */
    @JsonProperty("hardwareRatio")
    private BigDecimal hardwareRatio;

    /** 硬件成本 */
    @JsonProperty("hardwareCost")
    private BigDecimal hardwareCost;

    /** 软件收入 */
    @JsonProperty("softwareRevenue")
    private BigDecimal softwareRevenue;

    /** 本月占总比 */
    @JsonProperty("softwareRatio")
    private BigDecimal softwareRatio;

    /** 软件成本 */
    @JsonProperty("softwareCost")
    private BigDecimal softwareCost;

    /** 服务收入 */
    @JsonProperty("serviceRevenue")
    private BigDecimal serviceRevenue;

    /** 本月占总比 */
    @JsonProperty("serviceRatio")
    private BigDecimal serviceRatio;

    /** 服务直接成本 */
    @JsonProperty("serviceDirectCost")
    private BigDecimal serviceDirectCost;

    /** 服务直接费用 */
    @JsonProperty("serviceDirectExpense")
    private BigDecimal serviceDirectExpense;

    /** 当月合同金额小计 */
    @JsonProperty("checkAmountMonth")
    private BigDecimal checkAmountMonth;


}
