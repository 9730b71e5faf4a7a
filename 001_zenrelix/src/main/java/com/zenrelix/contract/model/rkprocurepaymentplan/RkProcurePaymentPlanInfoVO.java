/*
 * Serialises a payment plan record to JSON with Lombok-generated accessors; the first five keys
 * stay camelCase while the rest use upper-case snake keys.
 */
package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RkProcurePaymentPlanInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("procureId")
    private String procureId;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("payDate")
    private Long payDate;
    @JsonProperty("paymentType")
    private String paymentType;
    /**
     * Because this key is PAYMENT_AMOUNT rather than paymentAmount, JSON from the create form
     * binds paymentAmount here only if renamed.
     */
    @JsonProperty("PAYMENT_AMOUNT")
    private BigDecimal paymentAmount;
    @JsonProperty("PAYMENT_RATIO")
    private BigDecimal paymentRatio;
    @JsonProperty("PAID_AMOUNT")
    private BigDecimal paidAmount;
    @JsonProperty("PAID_RATIO")
    private BigDecimal paidRatio;
    @JsonProperty("EXPECTED_DATE")
    private Long expectedDate;
    @JsonProperty("ENABLED_MARK")
    private String enabledMark;
    @JsonProperty("DESCRIPTION")
    private String description;
}
