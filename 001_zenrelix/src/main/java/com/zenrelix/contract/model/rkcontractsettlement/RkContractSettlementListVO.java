/*
 * Carries one row of contract settlement data for a list view: rates, base amounts, settled and
 * unsettled amounts, commission figures, settlement count and the latest settlement date. It holds
 * values only and has no logic of its own.
 */
package com.zenrelix.contract.model.rkcontractsettlement;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractSettlementListVO{
    /**
     * 主键Id
     */
    private String id;
    /**
     * 合同编码
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 供应商名称
     */
    @JsonProperty("contractCompanyId")
    private String contractCompanyId;
    /**
     * 启动基数（%）
     */
    @JsonProperty("baseFeeRate")
    private BigDecimal baseFeeRate;
    /**
     * 启动基数（万元）
     */
    @JsonProperty("baseFeeAmount")
    private BigDecimal baseFeeAmount;
    /**
     * 结算基数（万元）
     */
    @JsonProperty("thisBaseAmount")
    private BigDecimal thisBaseAmount;
    /**
     * 已结算额度（万元）
     */
    @JsonProperty("settlementAmount")
    private BigDecimal settlementAmount;
    /**
     * 未结算额度（万元）
     */
    @JsonProperty("notSettlementAmount")
    private BigDecimal notSettlementAmount;
    /**
     * 佣金率
     */
    @JsonProperty("commissionRate")
    private BigDecimal commissionRate;
    /**
     * 结算次数
     */
    @JsonProperty("settlementCount")
    private Integer settlementCount;
    /**
     * 结算条件
     */
    @JsonProperty("settlementCondition")
    private BigDecimal settlementCondition;
    /**
     * 本次结算（%）
     */
    @JsonProperty("currentSettlementRate")
    private BigDecimal currentSettlementRate;
    /**
     * 本次结算日期
     */
    @JsonProperty("newSettlementDate")
    private Date newSettlementDate;
    /**
     * 返佣金（万元）
     */
    @JsonProperty("returnSettlementAmount")
    private BigDecimal returnSettlementAmount;
    /**
     * 累计结算
     */
    @JsonProperty("sumSettlementAmount")
    private BigDecimal sumSettlementAmount;

}
