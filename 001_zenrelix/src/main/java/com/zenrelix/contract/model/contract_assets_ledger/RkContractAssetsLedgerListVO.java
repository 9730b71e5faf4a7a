package com.zenrelix.contract.model.contract_assets_ledger;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractAssetsLedgerListVO {
    /** ID */
    private String id;

    /** 单位主体ID */
    @JsonProperty("companyId")
    private String companyId;

    /** 合同号 */
    @JsonProperty("contractId")
    private Integer contractId;

    /** 执行日期 */
    @JsonProperty("execDate")
    private String execDate;

    /** 项目已回款金额 */
    @JsonProperty("amountCashed")
    private Integer amountCashed;

    /** 项目金额 */
    @JsonProperty("invoiceAmount")
    private Integer invoiceAmount;

    /** 收入类型 */
    @JsonProperty("revenueType")
    private String revenueType;

    /** 硬件收入 */
    @JsonProperty("hardwareRevenue")
    private Integer hardwareRevenue;

    /** 本月占总比 */
    @JsonProperty("hardwareRatio")
    private Integer hardwareRatio;

    /** 硬件成本 */
    @JsonProperty("hardwareCost")
    private Integer hardwareCost;

    /** 软件收入 */
    @JsonProperty("softwareRevenue")
    private Integer softwareRevenue;

    /** 本月占总比 */
    @JsonProperty("softwareRatio")
    private Integer softwareRatio;

    /** 软件成本 */
    @JsonProperty("softwareCost")
    private Integer softwareCost;

    /** 服务收入 */
    @JsonProperty("serviceRevenue")
    private Integer serviceRevenue;

    /** 本月占总比 */
    @JsonProperty("serviceRatio")
    private Integer serviceRatio;

    /** 服务直接成本 */
    @JsonProperty("serviceDirectCost")
    private Integer serviceDirectCost;

    /** 服务直接费用 */
    @JsonProperty("serviceDirectExpense")
    private Integer serviceDirectExpense;

    /** 当月合同金额小计 */
    @JsonProperty("checkAmountMonth")
    private Integer checkAmountMonth;


}
