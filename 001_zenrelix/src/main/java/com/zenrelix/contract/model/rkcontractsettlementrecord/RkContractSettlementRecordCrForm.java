/*
 * Holds one request's record of a change to a contract settlement's base fee rate and commission
 * rate: the values before and after, who made the change and when, plus a planned change. Jackson
 * reads and writes each field under the JSON key given in its annotation, and the class does no
 * checks of its own.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString; the rates stay strings, so
 * no numeric parsing happens here.
 */
@Data
public class RkContractSettlementRecordCrForm {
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
     * 外键
     * 结算
     */
    @JsonProperty("settlementId")
    private String settlementId;

    /**
     * 外键
     * 所属合同
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 调整基础费率描述
     */
    @JsonProperty("adjustFeeRateDescription")
    private String adjustFeeRateDescription;

    /**
     * 调整时间
     */
    @JsonProperty("adjustTime")
    private String adjustTime;

    /**
     * 调整人code
     */
    @JsonProperty("adjustUserId")
    private String adjustUserId;

    /**
     * 调整人姓名
     */
    @JsonProperty("adjustUserName")
    private String adjustUserName;

    /**
     * 调整前应发佣金基础汇率
     */
    @JsonProperty("beforeCommissionRate")
    private String beforeCommissionRate;

    /**
     * 调整后应发佣金基础汇率
     */
    @JsonProperty("afterCommissionRate")
    private String afterCommissionRate;

    /**
     * 计划调整时间
     */
    @JsonProperty("planAdjustTime")
    private Date planAdjustTime;

    /**
     * 计划调整人code
     */
    @JsonProperty("planAdjustUserId")
    private String planAdjustUserId;

    /**
     * 计划调整人姓名
     */
    @JsonProperty("planAdjustUserName")
    private String planAdjustUserName;

    /**
     * Carried as a plain string under the JSON key enableMark.
     */
    @JsonProperty("enableMark")
    private String enableMark;
}
