/*
 * Create form for a reporting record that carries customer, location, contact, scoring, bidding,
 * sales-stage, product, channel and cancellation data in one flat bean, with attachments held as a
 * list. It declares no validation and no logic, so any field may be null, and derived values such
 * as totalScore or the amounts are stored exactly as sent. Integer fields prefixed with is sit
 * beside text description fields, and the scores are Strings.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProjectReportingCrForm {
    private String primaryCode;

    private String primaryCodeName;

    /**
     * A String here, unlike the Integer enabledMark of the telephone task and template classes, so
     * numeric comparison needs parsing first.
     */
    private String enabledMark;

    private String address;

    private List<AfterSalesAttachmentModel> attachmentList;

    private String mainId;

    private String status;

    private String id;

    /**
     * An Integer counter that may be null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer byCreatorUserIdCount;

    private Integer reportingType;

    private String customerId;

    private String customerName;

    private String reportingProject;

    private String garde;

    /**
     * region, prov and city each pair a value with a Name field; nothing here keeps a code and its
     * name in step, so set both together.
     */
    private String region;

    private String regionName;

    private String prov;

    private String provName;

    private String city;

    private String cityName;

    private String addressDetail;

    private String contactName;

    private String contactPost;

    private String contactPhone;

    private String projectScale;

    private String hisManufacturer;

    /**
     * Scores such as projectScore, productScore and competitiveScore are Strings, so adding 12 and
     * 8 to get 20 needs parsing first, and a non-numeric value makes Integer.parseInt or new
     * BigDecimal throw NumberFormatException.
     */
    private String projectScore;

    private String integratorName;

    private String integratorProjectManager;

    private String integratorContactPhone;

    private String customerContactName;

    private String customerEepartment;

    private String customerPhone;

    /**
     * Integer fields such as productClearness and the is-prefixed fields below are boxed and may
     * be null, which is not the same as zero.
     */
    private Integer productClearness;

    private String productType;

    private String productScore;

    private Integer isSolution;

    private String solutionType;

    private Integer isQuotation;

    private String competitiveName;

    private String internalLines;

    private String competitiveScore;

    private Integer isDemonstration;

    private String demonstrationDesc;

    private Integer isVisitingExamples;

    private String visitingDesc;

    private Integer isDemonstrate;

    private String demonstrateDesc;

    private String demonstrateScore;

    private Integer isBiddingTime;

    private String biddingDesc;

    private Integer isProjectApproval;

    private String projectApprovalDesc;

    private String projectApprovalScore;

    private Integer isClearBudget;

    private String budgetDesc;

    private Integer isBrandRecommendation;

    private String brandRecommendationDesc;

    private Integer isTenderRequirements;

    private String tenderRequirementsDesc;

    private Integer isScoringMethod;

    private String scoringMethodDesc;

    private String biddingScore;

    private String cooperativeCompaniesName;

    private String companyProjectManager;

    private String companyContactPhone;

    private String cooperativeCompaniesScore;

    private String competentDepartmentManager;

    private String competentDepartmentPost;

    private String competentDepartmentPhone;

    private String competentDepartmentScore;

    private String useDepartmentManager;

    private String useDepartmentPost;

    private String useDepartmentPhone;

    private String useDepartmentScore;

    private String instituteLeader;

    private String instituteLeaderPost;

    private String instituteLeaderPhone;

    private String instituteLeaderScore;

    private Integer isProductPromotion;

    private String productPromotionDesc;

    private String productPromotionScore;

    private Integer isTargetedSolutions;

    private String targetedSolutionsDesc;

    private String targetedSolutionsScore;

    private Integer isLongQuotation;

    private String quotationDesc;

    private String quotationScore;

    /**
     * Stored as sent; this class does not compute it from the individual score fields.
     */
    private String totalScore;

    private String deleteUserId;

    private Date deleteTime;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String creatorUserId;

    private Date creatorTime;

    private String creatorUserName;

    private String description;

    private String auditRemark;

    private String companyId;

    /**
     * department, departmentTree and departmentOne each have a Name partner held separately, so
     * changing an id leaves the matching tree and name values unchanged unless they are set too.
     */
    private String department;

    private String departmentTree;

    private String departmentName;

    private String departmentOne;

    private String departmentOneName;

    private String departmentTreeName;

    private String nextDealRole;

    private Integer isRepeatedFiling;

    private Integer isMaterialComplete;

    private String reconsiderRemark;

    private String toJudgmentRemark;

    private String judgmentRemark;

    private Date approvedTime;

    private String oppId;

    private String saleStage;

    private String initSaleStage;

    private String projectStage;

    private Integer winOrLose;

    /**
     * oldCreatorUser and originalCreatorUserId are fields separate from creatorUserId; nothing
     * here copies one into another.
     */
    private String oldCreatorUser;

    private String oldCreatorUserName;

    /**
     * Money values use BigDecimal; compare them with compareTo, because equals also checks scale
     * and treats 1.0 and 1.00 as different.
     */
    private BigDecimal estimatedSigningAmount;

    private Date expectedSigningDate;

    private String clueId;

    private BigDecimal estimatedGrossProfit;

    private Date lastFollowTime;

    private String emrManufacturer;

    private String handNumbness;

    private String icu;

    private String emss;

    private String fiveCenter;

    private String outpatientCall;

    private String medicalIntercom;

    private String hemodialysis;

    private String mris;

    private String paperlessSystem;

    private String dip;

    private String homeQuality;

    private String adverseEvent;

    private String nationalExaminationReport;

    private String logisticsSystem;

    private String emergencyTreatment;

    private String opportunityType;

    private String channelId;

    private String channelContactId;

    private String channelContact;

    private String channelContactPhone;

    private String collaboratorUser;

    private Date nextFollowDate;

    private String associationProduct;

    private BigDecimal productFloorPrice;

    private String provSimpleName;

    private String otherProduct;

    /**
     * Held as a full Date, so two values in the same month but on different days are not equal.
     */
    private Date expectedBidOpenMonth;

    private Date bidOpenDate;

    /**
     * A BigDecimal with no declared scale or range; nothing here limits it to any bounds.
     */
    private BigDecimal winRate;

    private Integer isSecondarySales;

    private BigDecimal hospitalBudget;

    private BigDecimal softSalesAmount;

    private BigDecimal hardSalesAmount;

    private Integer isNeedInternalApplication;

    private String competitorId;

    private String bidOpenDateStatus;

    private String salesType;

    private String brokerId;

    private String brokerContactName;

    private String brokerPhone;

    private String bidDescription;

    /**
     * stopStartDate, stopEndDate and stopTime are independent; nothing here checks that the start
     * comes before the end.
     */
    private Date stopStartDate;

    private Date stopEndDate;

    private String stopDesc;

    private Date stopTime;

    private Integer isCancel;

    private String cancelDesc;

    private String productId;

    private String productName;

    private String productCompany;

    private String reportingSaleType;

    private BigDecimal validContractAmount;

    private String originalCreatorUserId;

    private String connectRecords;

    private Integer connectType;

    /**
     * A String, unlike isRepeatedFiling, which is an Integer.
     */
    private String isRepeat;
}
