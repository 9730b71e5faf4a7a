/*
 * Carries a request to change a contract's settlement terms. It pairs each old value with its new
 * one: fee rate against baseFeeRate, and oldCommissionRate against commissionRate. Each change has
 * its own free-text reason, and each JSON key is the same as its field name.
 */
package com.zenrelix.contract.model.rkcontractsettlement;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for all seven fields.
 */
@Data
public class RkContractSettlementHandleVO {

    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 原分成费率%
     */
    @JsonProperty("oldFeeRate")
    private BigDecimal oldFeeRate;

    /**
     * 调整费率%
     */
    @JsonProperty("baseFeeRate")
    private BigDecimal baseFeeRate;

    /**
     * 计提比例%
     */
    @JsonProperty("commissionRate")
    private BigDecimal commissionRate;

    /**
     * 原计提比例%
     */
    @JsonProperty("oldCommissionRate")
    private BigDecimal oldCommissionRate;

    /**
     * 费率变更说明
     */
    @JsonProperty("adjustFeeRateDescription")
    private String adjustFeeRateDescription;

    /**
     * 计提变更说明
     */
    @JsonProperty("planAdjustDescription")
    private String planAdjustDescription;

}
