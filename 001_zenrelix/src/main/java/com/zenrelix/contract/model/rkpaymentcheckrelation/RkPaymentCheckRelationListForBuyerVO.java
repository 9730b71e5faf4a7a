/*
 * Holds one row of a payment-to-check relation list as a plain data object: Lombok's @Data
 * supplies getters, setters, equals, hashCode and toString, and Jackson maps each annotated field
 * to the JSON name in its @JsonProperty.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkPaymentCheckRelationListForBuyerVO {

    private String id;

    @JsonProperty("payId")
    private String payId;

    @JsonProperty("checkId")
    private String checkId;

    @JsonProperty("paymentCreatorTime")
    private String paymentCreatorTime;

    @JsonProperty("paymentCreatorUser")
    private String paymentCreatorUser;

    @JsonProperty("paymentCreatorUserId")
    private String paymentCreatorUserId;

    @JsonProperty("paymentCode")
    private String paymentCode;

    @JsonProperty("procureCode")
    private String procureCode;

    @JsonProperty("supplierName")
    private String supplierName;

    @JsonProperty("checkAmount")
    private BigDecimal checkAmount;

    @JsonProperty("paymentAmount")
    private BigDecimal paymentAmount;

    /**
     * payDate and checkPaymentDate are Date values, unlike paymentCreatorTime and actualPayDate,
     * which are kept as strings and passed through as text.
     */
    @JsonProperty("payDate")
    private Date payDate;

    @JsonProperty("checkPaymentDate")
    private Date checkPaymentDate;

    @JsonProperty("paymentIllustrate")
    private String paymentIllustrate;

    @JsonProperty("flowState")
    private Integer flowState;

    @JsonProperty("actualPayDate")
    private String actualPayDate;

    @JsonProperty("enableMark")
    private String enableMark;

    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;

}
