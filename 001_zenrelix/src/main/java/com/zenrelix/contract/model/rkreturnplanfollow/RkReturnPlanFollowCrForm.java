/*
 * Holds one follow-up entry for a return plan, keyed by planId and bound from JSON. Each
 * @JsonProperty pins the wire name to the field's own name, and Lombok supplies the accessors.
 */
package com.zenrelix.contract.model.rkreturnplanfollow;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkReturnPlanFollowCrForm {

    @JsonProperty("planId")
    private String planId;

    @JsonProperty("contactsId")
    private String contactsId;

    @JsonProperty("contactsName")
    private String contactsName;

    @JsonProperty("contactsDept")
    private String contactsDept;

    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     * BigDecimal keeps the amount free of binary floating-point rounding.
     */
    @JsonProperty("collectionAmount")
    private BigDecimal collectionAmount;

    @JsonProperty("product")
    private String product;

    @JsonProperty("communication")
    private String communication;

    @JsonProperty("precautions")
    private String precautions;

    /**
     * These flags are Integer rather than boolean, so a key missing from the JSON stays null
     * instead of turning false.
     */
    @JsonProperty("isImplementHelp")
    private Integer isImplementHelp;

    /**
     * Kept as a Long, while creatorTime is a String, so the two time values come in different
     * shapes.
     */
    @JsonProperty("againDate")
    private Long againDate;

    @JsonProperty("estimatedMonth")
    private String estimatedMonth;

    @JsonProperty("isReceive")
    private Integer isReceive;

    @JsonProperty("isAgreement")
    private Integer isAgreement;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("followType")
    private Integer followType;

    @JsonProperty("feedBackSource")
    private String feedBackSource;

    @JsonProperty("weChat")
    private String weChat;

    /**
     * Jackson binds each element of the JSON array into an attachment form, and an absent key
     * leaves the list null.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;
}
