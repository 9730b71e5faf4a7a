/*
 * A mutable data holder for one row linking a payment to a check, with accessors, equals, hashCode
 * and toString generated by Lombok; Jackson writes each field under the key named in its
 * annotation, which matches the field name.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkPaymentCheckRelationListVO {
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

    /**
     * BigDecimal keeps both amounts at exact decimal scale; either may be null.
     */
    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;

    @JsonProperty("payDate")
    private Date payDate;

    @JsonProperty("checkPaymentDate")
    private Date checkPaymentDate;

    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    @JsonProperty("flowState")
    private Integer flowState;

}
