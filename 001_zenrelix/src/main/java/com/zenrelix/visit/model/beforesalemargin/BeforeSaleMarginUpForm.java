/*
 * Holds one margin record as it arrives in a JSON request body. Jackson matches each JSON key to a
 * field through its explicit @JsonProperty name, and Lombok's @Data supplies the accessors.
 */
package com.zenrelix.visit.model.beforesalemargin;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class BeforeSaleMarginUpForm {
    private String id;
    @JsonProperty("associationBidId")
    private String associationBidId;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("bidHead")
    private String bidHead;
    @JsonProperty("bidMargin")
    private String bidMargin;
    /**
     * The two time fields are Long numbers rather than strings like the others.
     */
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
    @JsonProperty("description")
    private String description;

}
