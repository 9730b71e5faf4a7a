/*
 * Holds one pre-sale bid record as a flat bean that Jackson maps to and from JSON, each field
 * bound by its JsonProperty annotation to a key spelled the same way. Lombok's Data annotation
 * generates the accessors, equals, hashCode and toString, so the class has no hand-written logic.
 * Most values, amounts and flags included, are Strings; the three time fields are Long, and
 * reviewList holds untyped elements.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * The generated equals and hashCode cover every field, so changing any field on an instance
 * already stored in a hash-based collection changes its hash.
 */
@Data
public class BeforeSaleBidInfoVO {

    /**
     * The annotation fixes the JSON key, so renaming a Java field leaves the wire name unchanged,
     * while editing the annotation value changes what callers must send and read.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("isAgent")
    private String isAgent;

    @JsonProperty("agentName")
    private String agentName;

    @JsonProperty("isExploitSupport")
    private String isExploitSupport;

    @JsonProperty("beforeAttachments")
    private String beforeAttachments;

    @JsonProperty("offerAttachments")
    private String offerAttachments;

    @JsonProperty("tenderAttachments")
    private String tenderAttachments;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    @JsonProperty("companyName")
    private String companyName;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("tenderName")
    private String tenderName;

    @JsonProperty("associationProduct")
    private String associationProduct;

    @JsonProperty("associationSaleChance")
    private String associationSaleChance;

    @JsonProperty("associationReport")
    private String associationReport;

    @JsonProperty("associationReportId")
    private String associationReportId;

    @JsonProperty("applicationType")
    private String applicationType;

    /**
     * Binding needs the key spelled exactly bidCatagory; a key spelled any other way is not bound
     * to this field.
     */
    @JsonProperty("bidCatagory")
    private String bidCatagory;

    @JsonProperty("tenderFee")
    private String tenderFee;

    @JsonProperty("bidMargin")
    private String bidMargin;

    @JsonProperty("projectBudget")
    private String projectBudget;

    @JsonProperty("biddingOdds")
    private String biddingOdds;

    @JsonProperty("bidType")
    private String bidType;

    /**
     * Unlike creatorTime, these times are Long, so JSON numbers bind directly, and a missing key
     * leaves null rather than zero.
     */
    @JsonProperty("startTime")
    private Long startTime;

    @JsonProperty("endTime")
    private Long endTime;

    @JsonProperty("infoResource")
    private String infoResource;

    @JsonProperty("bidDelivery")
    private String bidDelivery;

    @JsonProperty("bidNumber")
    private String bidNumber;

    @JsonProperty("description")
    private String description;

    @JsonProperty("applyUserid")
    private String applyUserid;

    @JsonProperty("applyUseridName")
    private String applyUseridName;

    @JsonProperty("applyUserDepartment")
    private String applyUserDepartment;

    @JsonProperty("applyUserDepartmentName")
    private String applyUserDepartmentName;

    @JsonProperty("winBid")
    private String winBid;

    @JsonProperty("successfulBidderTime")
    private Long successfulBidderTime;

    @JsonProperty("successfulBidderDescription")
    private String successfulBidderDescription;

    @JsonProperty("supportUserid")
    private String supportUserid;

    @JsonProperty("collaborativePerson")
    private String collaborativePerson;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("enabledMarkName")
    private String enabledMarkName;

    @JsonProperty("customerTitle")
    private String customerTitle;

    @JsonProperty("associationProductName")
    private String associationProductName;

    @JsonProperty("associationSaleChanceName")
    private String associationSaleChanceName;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("verifyOpinion")
    private String verifyOpinion;

    @JsonProperty("wetherKnow")
    private String wetherKnow;

    @JsonProperty("tenderCode")
    private String tenderCode;

    @JsonProperty("agentId")
    private String agentId;

    @JsonProperty("sectionNumber")
    private String sectionNumber;

    @JsonProperty("bidSubject")
    private String bidSubject;

    @JsonProperty("qualificationsDetail")
    private String qualificationsDetail;

    @JsonProperty("isSmallCompanyPrice")
    private String isSmallCompanyPrice;

    @JsonProperty("relatedContent")
    private String relatedContent;

    @JsonProperty("lostDescription")
    private String lostDescription;

    @JsonProperty("reviewDescription")
    private String reviewDescription;

    @JsonProperty("winningBidAmount")
    private String winningBidAmount;

    /**
     * With no element type, Jackson fills this with its default untyped values, so each JSON
     * object inside becomes a Map and callers must cast elements themselves.
     */
    @JsonProperty("reviewList")
    private List reviewList;
}
