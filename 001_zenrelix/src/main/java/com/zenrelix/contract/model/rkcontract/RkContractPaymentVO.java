/*
 * Carries one contract payment entry as strings; Lombok @Data generates accessors, equals and
 * toString.
 */
package com.zenrelix.contract.model.rkcontract;

import lombok.Data;

@Data
public class RkContractPaymentVO {

    private String paymentType;

    private String paymentName;

    private String paymentRatio;

    private String id;

    private String paymentCondition;

    private String receivableAmount;
}
