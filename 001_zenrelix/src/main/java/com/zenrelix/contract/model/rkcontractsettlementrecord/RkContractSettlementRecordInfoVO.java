/*
 * Holds one settlement-record adjustment for JSON output: before and after base fee rate and
 * commission rate, who made the change and when, and planned-adjustment fields. Lombok generates
 * the accessors, equals and hashCode.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkContractSettlementRecordInfoVO {

    /**
     * Each annotation pins the JSON key to the current field name, so renaming a field later
     * leaves the wire key unchanged.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("beforeBaseFeeRate")
    private String beforeBaseFeeRate;

    @JsonProperty("afterBaseFeeRate")
    private String afterBaseFeeRate;

    @JsonProperty("settlementId")
    private String settlementId;

    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("adjustFeeRateDescription")
    private String adjustFeeRateDescription;

    @JsonProperty("adjustTime")
    private String adjustTime;

    @JsonProperty("adjustUserId")
    private String adjustUserId;

    @JsonProperty("adjustUserName")
    private String adjustUserName;

    @JsonProperty("beforeCommissionRate")
    private String beforeCommissionRate;

    @JsonProperty("afterCommissionRate")
    private String afterCommissionRate;

    /**
     * Unlike adjustTime, which stays plain text, this is a Date, so its JSON form follows the
     * object mapper's date settings.
     */
    @JsonProperty("planAdjustTime")
    private Date planAdjustTime;

    @JsonProperty("planAdjustUserId")
    private String planAdjustUserId;

    @JsonProperty("planAdjustUserName")
    private String planAdjustUserName;

    @JsonProperty("enableMark")
    private String enableMark;

}
