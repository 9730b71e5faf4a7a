/*
 * Holds one contract assets ledger row for transfer as JSON: the contract's id, code and name, its
 * agent, customer and company, its effective and acceptance dates, the amounts cashed and
 * invoiced, and the revenue split into hardware, software and service parts. Each part carries a
 * revenue, a ratio and a cost, and service also has a direct expense. The row ends with this
 * month's and the running acceptance amounts and the creator fields. Each @JsonProperty sets the
 * JSON key to the same text as the field name, so renaming a field keeps the key unchanged.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractAssetsLedgerInfoVO {

    //id
    @JsonProperty("id")
    private String id;
    //合同主表id
    @JsonProperty("contractId")
    private String contractId;
    //合同编号
    @JsonProperty("contractCode")
    private String contractCode;
    //合同名称
    @JsonProperty("contractName")
    private String contractName;
    //代理商名称
    @JsonProperty("agentName")
    private String agentName;
    //客户名称
    @JsonProperty("customerName")
    private String customerName;
    //公司id
    @JsonProperty("companyId")
    private String companyId;
    //公司名称
    @JsonProperty("companyName")
    private String companyName;
    //生效日期
    @JsonProperty("execDate")
    private Date execDate;
    //验收日期
    @JsonProperty("acceptanceDate")
    private Date acceptanceDate;
    //收款金额
    @JsonProperty("amountCashed")
    private BigDecimal amountCashed;
    //用友有无手动编辑
    @JsonProperty("yongYou")
    private String yongYou;
    //开票金额
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    //收入类型
    @JsonProperty("revenueType")
    private String revenueType;
    //硬件收入
    @JsonProperty("hardwareRevenue")
    private BigDecimal hardwareRevenue;
    //硬件占比
    @JsonProperty("hardwareRatio")
    private BigDecimal hardwareRatio;
    //硬件成本
    @JsonProperty("hardwareCost")
    private BigDecimal hardwareCost;
    //软件收入
    @JsonProperty("softwareRevenue")
    private BigDecimal softwareRevenue;
    //软件占比
    @JsonProperty("softwareRatio")
    private BigDecimal softwareRatio;
    //软件成本
    @JsonProperty("softwareCost")
    private BigDecimal softwareCost;
    //服务收入
    @JsonProperty("serviceRevenue")
    private BigDecimal serviceRevenue;
    //服务占比
    @JsonProperty("serviceRatio")
    private BigDecimal serviceRatio;
    //服务直接成本
    @JsonProperty("serviceDirectCost")
    private BigDecimal serviceDirectCost;
    //服务直接费用
    @JsonProperty("serviceDirectExpense")
    private BigDecimal serviceDirectExpense;
    //当月验收
    @JsonProperty("checkAmountMonth")
    private BigDecimal checkAmountMonth;
    //累计验收
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;
    //创建人员
    @JsonProperty("createUserName")
    private String createUserName;
    //创建人员id
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonProperty("creatorTime")
    private String creatorTime;
}
