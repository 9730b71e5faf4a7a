/*
 * Carries one payment-term entry of a contract review file response. Lombok @Data supplies the
 * accessors.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 合同审核文件返回表——paymentList实体
 */
@Data
public class RkContractFileResponsePaymentModel {

    /**
     * Ratio, condition, amount and type are all plain strings, so binding does no numeric or date
     * parsing.
     */
    @JsonProperty("paymentRatio")
    private String paymentRatio;

    @JsonProperty("paymentCondition")
    private String paymentCondition;

    @JsonProperty("receivableAmount")
    private String receivableAmount;

    @JsonProperty("paymentType")
    private String paymentType;

}
