/*
 * Update form for a single contract payment record, bound from JSON where each @JsonProperty maps
 * the key of the same name; Lombok's @Data supplies the accessors.
 */
package com.zenrelix.contract.model.rkcontractpayment;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractPaymentUpForm {
    private String id;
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
