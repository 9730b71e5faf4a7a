/*
 * Holds one margin record as a JSON-ready row: Lombok's @Data generates the accessors, equals,
 * hashCode and toString, and Jackson uses those accessors to read and write each field. Most
 * fields are plain strings, and two are dates with a fixed text format.
 */
package com.zenrelix.visit.model.beforesalemargin;

import com.zenrelix.visit.entity.BeforeSaleBidEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class BeforeSaleMarginListVO {
    private String id;
    @JsonProperty("associationBidId")
    private String associationBidId;
    @JsonProperty("associationBidName")
    private String associationBidName;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("bidHead")
    private String bidHead;
    @JsonProperty("bidMargin")
    private String bidMargin;
    /**
     * Jackson writes and parses this Date as "yyyy-MM-dd HH:mm:ss" text in GMT+8, instead of its
     * default numeric epoch-millisecond form.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("returnPaymentPlanTime")
    private Date returnPaymentPlanTime;

    @JsonProperty("completeBid")
    private String completeBid;

    @JsonProperty("winBid")
    private String winBid;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("returnPaymentActuallyTime")
    private Date returnPaymentActuallyTime;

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

    private BeforeSaleBidEntity bidEntity;

    /**
     * Defaults to false, so an unset row reports false rather than null.
     */
    private Boolean buttonFlag=false;
    private String creatorUserId;

    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("companyName")
    private String companyName;

}
