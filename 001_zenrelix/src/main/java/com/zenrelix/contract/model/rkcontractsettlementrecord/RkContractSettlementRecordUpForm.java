/*
 * Carries the JSON body for a contract settlement adjustment, holding base fee rate and
 * distributor commission rate before and after, plus who adjusted them and when; Lombok @Data
 * supplies the getters, setters, equals, hashCode and toString, and the rates stay as text with no
 * parsing.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 *
 *
 * 合同结算调整基础费率记录表
 *
 */
@Data
public class RkContractSettlementRecordUpForm {

    //id
    private String id;
    //调整前基础费用比例
    @JsonProperty("beforeBaseFeeRate")
    private String beforeBaseFeeRate;
    //调整后基础费用比例
    @JsonProperty("afterBaseFeeRate")
    private String afterBaseFeeRate;
    //结算单id
    @JsonProperty("settlementId")
    private String settlementId;
    //合同id
    @JsonProperty("contractId")
    private String contractId;
    //调整基础费用比例说明
    @JsonProperty("adjustFeeRateDescription")
    private String adjustFeeRateDescription;
    //调整时间
    @JsonProperty("adjustTime")
    private String adjustTime;
    //调整人员id
    @JsonProperty("adjustUserId")
    private String adjustUserId;
    //调整人员名称
    @JsonProperty("adjustUserName")
    private String adjustUserName;
    //调整前分销商提成比例
    @JsonProperty("beforeCommissionRate")
    private String beforeCommissionRate;
    //调整后分销商提成比例
    @JsonProperty("afterCommissionRate")
    private String afterCommissionRate;
    /**
     * Unlike adjustTime, which stays as a String, Jackson must convert this value into a Date.
     */
    @JsonProperty("planAdjustTime")
    private Date planAdjustTime;
    /**
     * Sits beside adjustUserId as a separate, planned adjuster.
     */
    @JsonProperty("planAdjustUserId")
    private String planAdjustUserId;
    @JsonProperty("planAdjustUserName")
    private String planAdjustUserName;
    /**
     * Kept as text, so no flag values are checked here.
     */
    @JsonProperty("enableMark")
    private String enableMark;


}
