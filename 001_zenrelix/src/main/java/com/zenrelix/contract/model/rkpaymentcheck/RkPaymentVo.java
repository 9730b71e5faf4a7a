/*
 * Holds one payment row with its procurement and supplier references; Lombok's @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkpaymentcheck;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkPaymentVo {
    private String id;
    private String paymentCode;
    private String procureCode;
    private String supplierId;
    private String supplierName;
    private BigDecimal checkAmount;
    private String payId;
    /**
     * Held as text, unlike the BigDecimal checkAmount, so any arithmetic must parse it first.
     */
    private String paymentAmount;
    private String procureId;

}
