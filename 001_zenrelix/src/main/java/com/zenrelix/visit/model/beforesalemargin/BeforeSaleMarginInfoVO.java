/*
 * Holds one margin record for a before-sale bid as a Lombok @Data bean, with each @JsonProperty
 * name equal to its field name. The return times are Long values, while the amounts and flags are
 * Strings. Customer, bid and company names sit beside their ids, and the bid entity is carried as
 * a nested object.
 */
package com.zenrelix.visit.model.beforesalemargin;

import com.zenrelix.visit.entity.BeforeSaleBidEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 保证金信息
 */
@Data
public class BeforeSaleMarginInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("associationBidId")
    private String associationBidId;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("bidHead")
    private String bidHead;
    @JsonProperty("bidMargin")
    private String bidMargin;
    @JsonProperty("returnPaymentPlanTime")
    private Long returnPaymentPlanTime;
    @JsonProperty("completeBid")
    private String completeBid;
    @JsonProperty("winBid")
    private String winBid;
    @JsonProperty("returnPaymentActuallyTime")
    private Long returnPaymentActuallyTime;
    @JsonProperty("returnPaymentType")
    private String returnPaymentType;
    @JsonProperty("returnPaymentAmount")
    private String returnPaymentAmount;
    @JsonProperty("returnPaymentCompany")
    private String returnPaymentCompany;
    @JsonProperty("holdingTime")
    private String holdingTime;
    @JsonProperty("recoverMargin")
    private String recoverMargin;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("associationBidName")
    private String associationBidName;

    private BeforeSaleBidEntity bidEntity;

    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("companyName")
    private String companyName;
    @JsonProperty("description")
    private String description;
}
