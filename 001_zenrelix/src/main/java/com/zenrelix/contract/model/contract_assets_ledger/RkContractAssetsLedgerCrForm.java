/*
 * Holds one contract's asset-ledger entry as sent in JSON. Jackson binds each key named in
 * @JsonProperty to the field of the same name. The class carries no logic, checks or defaults, so
 * any key absent from the input leaves its field null. Amounts and ratios are BigDecimal, so
 * decimal values are kept exactly rather than rounded as a double would round them.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, plus a
 * no-argument constructor that Jackson uses before it sets the fields. execDate stays a raw String
 * with no parsing. acceptanceDate is a Date that Jackson must parse, by default from epoch
 * milliseconds or its standard date format, so a date string in another format fails
 * deserialization.
 */
@Data
public class RkContractAssetsLedgerCrForm {
    /**
     * 论证日期
     */
    @JsonProperty("execDate")
    private String execDate;
    /**
     * 验收日期
     */
    @JsonProperty("acceptanceDate")
    private Date acceptanceDate;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * U8编号
     */
    @JsonProperty("yongYou")
    private String yongYou;
    /**
     * 建设期户代理
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 客户
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 签约公司
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 当月回款金额
     */
    @JsonProperty("amountCashed")
    private BigDecimal amountCashed;
    /**
     * 当月开票已到账金额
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
     * 硬件收入占比
     */
    @JsonProperty("hardwareRatio")
    private BigDecimal hardwareRatio;
    /**
     * 硬件直接成本
     */
    @JsonProperty("hardwareCost")
    private BigDecimal hardwareCost;
    /**
     * 软件收入
     */
    @JsonProperty("softwareRevenue")
    private BigDecimal softwareRevenue;
    /**
     * 软件收入占比
     */
    @JsonProperty("softwareRatio")
    private BigDecimal softwareRatio;
    /**
     * 软件直接成本
     */
    @JsonProperty("softwareCost")
    private BigDecimal softwareCost;
    /**
     * 服务收入
     */
    @JsonProperty("serviceRevenue")
    private BigDecimal serviceRevenue;
    /**
     * 服务收入占比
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
     * 当月支票金额
     */
    @JsonProperty("checkAmountMonth")
    private BigDecimal checkAmountMonth;
    /**
     * 累计支票金额
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;
}
