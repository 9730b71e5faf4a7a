/*
 * Carries one contract settlement adjustment record to list views as JSON. It pairs the before and
 * after values of the base fee rate and the commission rate with a planned adjustment and an
 * actual one, each with its own time, user id, user name and description. Lombok generates the
 * accessors, and Jackson uses each field's annotations when it writes the response.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkContractSettlementRecordListVO {
    /**
     * id
     */
    private String id;

    /**
     * 合同编号
     */
    @JsonProperty("contractCode")
    private String contractCode;

    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     * 调整前基础费率
     */
    @JsonProperty("beforeBaseFeeRate")
    private String beforeBaseFeeRate;

    /**
     * 调整后基础费率
     */
    @JsonProperty("afterBaseFeeRate")
    private String afterBaseFeeRate;

    /**
     * 结算单id
     */
    @JsonProperty("settlementId")
    private String settlementId;

    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 费率调整说明
     */
    @JsonProperty("adjustFeeRateDescription")
    private String adjustFeeRateDescription;

    /**
     * 实际调整时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("adjustTime")
    private Date adjustTime;

    /**
     * 实际调整人id
     */
    @JsonProperty("adjustUserId")
    private String adjustUserId;

    /**
     * 实际调整人
     */
    @JsonProperty("adjustUserName")
    private String adjustUserName;

    /**
     * 调整前佣金费率
     */
    @JsonProperty("beforeCommissionRate")
    private String beforeCommissionRate;

    /**
     * 调整后佣金费率
     */
    @JsonProperty("afterCommissionRate")
    private String afterCommissionRate;

    /**
     * 计划调整时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planAdjustTime")
    private Date planAdjustTime;

    /**
     * 计划调整人id
     */
    @JsonProperty("planAdjustUserId")
    private String planAdjustUserId;

    /**
     * 计划调整人
     */
    @JsonProperty("planAdjustUserName")
    private String planAdjustUserName;

    /**
     * 计划调整说明
     */
    @JsonProperty("planAdjustDescription")
    private String planAdjustDescription;

    /**
     * 是否启用
     */
    @JsonProperty("enableMark")
    private String enableMark;

}
