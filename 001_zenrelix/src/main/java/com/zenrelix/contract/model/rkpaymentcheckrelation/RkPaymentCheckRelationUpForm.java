/*
 * An input form for changing one payment-check link, with Lombok accessors. It carries the same
 * identifying and supplier fields as the list row, plus the check amount, but has no payment
 * amount, dates, note or state.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkPaymentCheckRelationUpForm {
    private String id;

    @JsonProperty("payId")
    private String payId;

    @JsonProperty("checkId")
    private String checkId;

    @JsonProperty("paymentCode")
    private String paymentCode;

    @JsonProperty("procureCode")
    private String procureCode;

    @JsonProperty("supplierId")
    private String supplierId;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

}
