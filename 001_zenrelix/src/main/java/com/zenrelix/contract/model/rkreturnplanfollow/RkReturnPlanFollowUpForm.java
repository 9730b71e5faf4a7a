/*
 * Holds a follow-up record for a return plan, bound by Jackson from JSON keys that match the field
 * names; Lombok generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkreturnplanfollow;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkReturnPlanFollowUpForm {

    /**
     * Has no JsonProperty, so Jackson binds it under its property name "id".
     */
    private String id;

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
    @JsonProperty("collectionAmount")
    private String collectionAmount;
    @JsonProperty("product")
    private String product;
    @JsonProperty("communication")
    private String communication;
    /**
     * Integer rather than int, so an omitted key leaves null instead of zero; isReceive and
     * isAgreement behave the same.
     */
    @JsonProperty("isImplementHelp")
    private Integer isImplementHelp;
    @JsonProperty("precautions")
    private String precautions;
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
    /**
     * Each element binds as an RkAttachmentUpForm; an absent key leaves the list null, not empty.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentUpForm> attachmentList;
}
