/*
 * Input form that links a payment (payId) to a check (checkId) with supplier and amount details,
 * each JSON key mapped by Jackson to the same-named field.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkPaymentCheckRelationCrForm {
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
    /**
     * BigDecimal keeps the amount exact, with no binary floating-point rounding.
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;
}
