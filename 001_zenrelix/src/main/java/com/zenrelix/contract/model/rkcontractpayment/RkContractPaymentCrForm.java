/*
 * Create form for a contract payment term, sent as JSON. It links a contract and a plan and gives
 * the payment name, ratio, type and condition, all held as strings.
 */
package com.zenrelix.contract.model.rkcontractpayment;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractPaymentCrForm {
    @JsonProperty("contractId")
    private String contractId;

    @JsonProperty("paymentName")
    private String paymentName;
    @JsonProperty("paymentRatio")
    private String paymentRatio;

    @JsonProperty("paymentType")
    private String paymentType;
    @JsonProperty("planId")
    private String planId;

    @JsonProperty("paymentCondition")
    private String paymentCondition;
}
