package com.zenrelix.contract.model.rkcontractsettlement;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同分润管理表
 */
@Data
public class RkContractSettlementInfoVO {

    /**
     * 分润管理主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 合同信息主键
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 分润主体 渠道方
     */
    @JsonProperty("contractCompanyId")
    private String contractCompanyId;

    /**
     * 基础费率%
     */
    @JsonProperty("baseFeeRate")
    private BigDecimal baseFeeRate;

    /**
     * 预提不含税总收入
     */
    @JsonProperty("baseFeeAmount")
    private BigDecimal baseFeeAmount;

    /**
     * 本期基数
     */
    @JsonProperty("thisBaseAmount")
    private BigDecimal thisBaseAmount;

    /**
     * 已结金金额
     */
    @JsonProperty("settlementAmount")
    private BigDecimal settlementAmount;

    /**
     * 未结算金额
     */
    @JsonProperty("notSettlementAmount")
    private BigDecimal notSettlementAmount;

    /**
     * 计提比例%
     */
    @JsonProperty("commissionRate")
    private BigDecimal commissionRate;

    /**
     * 计提次数
     */
    @JsonProperty("settlementCount")
    private Integer settlementCount;

    /**
     * 计提条件%
     */
    @JsonProperty("settlementCondition")
    private BigDecimal settlementCondition;

    /**
     * 当前完成率%
     */
    @JsonProperty("currentSettlementRate")
    private BigDecimal currentSettlementRate;

    /**
     * 下次计提日期
     */
    @JsonProperty("newSettlementDate")
    private Date newSettlementDate;

    /**
     * 当期应计提
     */
    @JsonProperty("returnSettlementAmount")
    private BigDecimal returnSettlementAmount;

    /**
     * 累计应计提
     */
    @JsonProperty("sumSettlementAmount")
    private BigDecimal sumSettlementAmount;


}
