/*
 * Carries the data of a pre-sale bid request into a workflow task. It adds bid, tender, customer,
 * agent and outcome fields to the inherited FlowTaskRequest, and Jackson binds each field to the
 * JSON key named in its annotation. Lombok's @Data supplies the getters and setters Jackson uses,
 * plus equals, hashCode and toString.
 */
package com.zenrelix.visit.model.beforesalebid;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Because callSuper is not set, the generated equals and hashCode compare only the fields declared
 * in this class. Two forms that differ only in inherited FlowTaskRequest fields therefore count as
 * equal.
 */
@Data
public class BeforeSaleBidCrForm extends FlowTaskRequest {

    /**
     * Maps each string key to a list of strings. It has no annotation, but Jackson still binds it
     * under the key candidateList through the generated accessors.
     */
    private Map<String, List<String>> candidateList;

    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("isAgent")
    private String isAgent;
    @JsonProperty("agentName")
    private String agentName;
    @JsonProperty("isExploitSupport")
    private String isExploitSupport;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("beforeAttachments")
    private String beforeAttachments;
    @JsonProperty("offerAttachments")
    private String offerAttachments;
    @JsonProperty("tenderAttachments")
    private String tenderAttachments;
    @JsonProperty("tenderName")
    private String tenderName;
    @JsonProperty("associationProduct")
    private String associationProduct;
    @JsonProperty("associationSaleChance")
    private String associationSaleChance;
    @JsonProperty("associationReportId")
    private String associationReportId;
    @JsonProperty("associationReport")
    private String associationReport;
    @JsonProperty("applicationType")
    private String applicationType;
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
     * startTime, endTime and successfulBidderTime are boxed Long, so a JSON value that is absent
     * stays null instead of becoming zero.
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
    @JsonProperty("applyUserDepartment")
    private String applyUserDepartment;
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
    @JsonProperty("wetherKnow")
    private String wetherKnow;

    /**
     * It has no annotation, so Jackson binds it by its own property name, customerTitle.
     */
    private String customerTitle;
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
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    /**
     * This and the other money amounts, such as tenderFee, bidMargin and projectBudget, are kept
     * as strings. No numeric check or conversion happens when they are bound.
     */
    @JsonProperty("winningBidAmount")
    private String winningBidAmount;
}
