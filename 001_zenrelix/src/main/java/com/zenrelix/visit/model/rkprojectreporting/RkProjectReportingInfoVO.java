/*
 * Holds the full detail of one project report as a flat, mutable bean that Jackson converts to and
 * from JSON through the accessors Lombok generates. No method here computes or checks anything, so
 * each value is exactly what the filling code set or what the JSON supplied, null included. Most
 * values are strings, even flags and scores. Money uses BigDecimal, four timestamps use Date with
 * fixed patterns, and the other date-named fields are a plain Long or String. Lists and one nested
 * object carry related records from the contract, CRM and after-sales models.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.contract.entity.RkReportingAgentContactEntity;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductCrForm;
import com.zenrelix.crm.model.crmclueinfo.CrmClueInfoInfoVO;
import com.zenrelix.visit.model.aftersalesattachment.AfterSalesAttachmentModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProjectReportingInfoVO{
    @JsonProperty("id")
    private String id;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("reportingType")
    private String reportingType;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("customerAddress")
    private String customerAddress;
    @JsonProperty("reportingProject")
    private String reportingProject;
    /**
     * garde and gardeName are independent strings, and nothing in this class derives one from the
     * other. Whoever fills the object must set both, or the JSON will carry one without the other.
     */
    @JsonProperty("garde")
    private String garde;
    @JsonProperty("gardeName")
    private String gardeName;
    @JsonProperty("address")
    private String address;
    @JsonProperty("addressDetail")
    private String addressDetail;
    @JsonProperty("contactName")
    private String contactName;
    @JsonProperty("contactPost")
    private String contactPost;
    @JsonProperty("contactPhone")
    private String contactPhone;
    @JsonProperty("projectScale")
    private String projectScale;
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;
    /**
     * Scores are kept as text, so any arithmetic on them has to parse them first. Null or
     * non-numeric values are accepted here without complaint.
     */
    @JsonProperty("projectScore")
    private String projectScore;
    @JsonProperty("integratorName")
    private String integratorName;
    @JsonProperty("integratorProjectManager")
    private String integratorProjectManager;
    @JsonProperty("integratorContactPhone")
    private String integratorContactPhone;
    @JsonProperty("customerContactName")
    private String customerContactName;
    @JsonProperty("customerEepartment")
    private String customerEepartment;
    @JsonProperty("customerPhone")
    private String customerPhone;
    @JsonProperty("productClearness")
    private String productClearness;
    @JsonProperty("productType")
    private String productType;
    @JsonProperty("productTypeName")
    private String productTypeName;
    /**
     * Yes/no style flags in this class use different types. Those named is... up to this point are
     * String, while isSecondarySales, isCancel and isNeedInternalApplication are Integer and
     * hasOtherCategory is Boolean. Callers must send the JSON type each field expects.
     */
    @JsonProperty("isSolution")
    private String isSolution;
    @JsonProperty("solutionType")
    private String solutionType;
    @JsonProperty("solutionTypeName")
    private String solutionTypeName;
    @JsonProperty("isQuotation")
    private String isQuotation;
    @JsonProperty("productScore")
    private String productScore;
    @JsonProperty("competitiveName")
    private String competitiveName;
    @JsonProperty("internalLines")
    private String internalLines;
    @JsonProperty("competitiveScore")
    private String competitiveScore;
    @JsonProperty("isDemonstration")
    private String isDemonstration;
    @JsonProperty("demonstrationDesc")
    private String demonstrationDesc;
    @JsonProperty("isVisitingExamples")
    private String isVisitingExamples;
    @JsonProperty("visitingDesc")
    private String visitingDesc;
    @JsonProperty("isDemonstrate")
    private String isDemonstrate;
    @JsonProperty("demonstrateDesc")
    private String demonstrateDesc;
    @JsonProperty("demonstrateScore")
    private String demonstrateScore;
    @JsonProperty("isBiddingTime")
    private String isBiddingTime;
    @JsonProperty("biddingDesc")
    private String biddingDesc;
    @JsonProperty("isProjectApproval")
    private String isProjectApproval;
    @JsonProperty("projectApprovalDesc")
    private String projectApprovalDesc;
    @JsonProperty("isClearBudget")
    private String isClearBudget;
    @JsonProperty("budgetDesc")
    private String budgetDesc;
    @JsonProperty("projectApprovalScore")
    private String projectApprovalScore;
    @JsonProperty("isBrandRecommendation")
    private String isBrandRecommendation;
    @JsonProperty("brandRecommendationDesc")
    private String brandRecommendationDesc;
    @JsonProperty("isTenderRequirements")
    private String isTenderRequirements;
    @JsonProperty("tenderRequirementsDesc")
    private String tenderRequirementsDesc;
    @JsonProperty("isScoringMethod")
    private String isScoringMethod;
    @JsonProperty("scoringMethodDesc")
    private String scoringMethodDesc;
    @JsonProperty("biddingScore")
    private String biddingScore;
    @JsonProperty("cooperativeCompaniesName")
    private String cooperativeCompaniesName;
    @JsonProperty("companyProjectManager")
    private String companyProjectManager;
    @JsonProperty("companyContactPhone")
    private String companyContactPhone;
    @JsonProperty("cooperativeCompaniesScore")
    private String cooperativeCompaniesScore;
    @JsonProperty("competentDepartmentManager")
    private String competentDepartmentManager;
    @JsonProperty("competentDepartmentPost")
    private String competentDepartmentPost;
    @JsonProperty("competentDepartmentPhone")
    private String competentDepartmentPhone;
    @JsonProperty("competentDepartmentScore")
    private String competentDepartmentScore;
    @JsonProperty("useDepartmentManager")
    private String useDepartmentManager;
    @JsonProperty("useDepartmentPost")
    private String useDepartmentPost;
    @JsonProperty("useDepartmentPhone")
    private String useDepartmentPhone;
    @JsonProperty("useDepartmentScore")
    private String useDepartmentScore;
    @JsonProperty("instituteLeader")
    private String instituteLeader;
    @JsonProperty("instituteLeaderPost")
    private String instituteLeaderPost;
    @JsonProperty("instituteLeaderPhone")
    private String instituteLeaderPhone;
    @JsonProperty("instituteLeaderScore")
    private String instituteLeaderScore;
    @JsonProperty("isProductPromotion")
    private String isProductPromotion;
    @JsonProperty("productPromotionDesc")
    private String productPromotionDesc;
    @JsonProperty("productPromotionScore")
    private String productPromotionScore;
    @JsonProperty("isTargetedSolutions")
    private String isTargetedSolutions;
    @JsonProperty("targetedSolutionsDesc")
    private String targetedSolutionsDesc;
    @JsonProperty("targetedSolutionsScore")
    private String targetedSolutionsScore;
    @JsonProperty("isLongQuotation")
    private String isLongQuotation;
    @JsonProperty("quotationDesc")
    private String quotationDesc;
    @JsonProperty("quotationScore")
    private String quotationScore;
    /**
     * totalScore is set like any other field. No code here sums the individual score fields into
     * it, so it can disagree with them.
     */
    @JsonProperty("totalScore")
    private String totalScore;
    /**
     * enabledMark and enabledMarkCode are separate strings with no link kept between them by this
     * class.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * creatorUser sits beside creatorUserId as an independent value. Setting one does not update
     * the other.
     */
    @JsonProperty("creatorUser")
    private String creatorUser;
    /**
     * The Date is written and read as "yyyy-MM-dd HH:mm:ss" in GMT+8, whatever the server zone.
     * For example, an instant at 00:00:00 UTC is written with time 08:00:00. Input text lacking
     * the time part does not match this pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * Only the calendar day is written, and it is computed in GMT+8. An instant at 20:00 UTC,
     * which is 04:00 the next day at +8, is therefore written as that next day. Reading the text
     * back gives midnight GMT+8, so the time of day is lost on a round trip.
     */
    @JsonFormat(pattern ="yyyy-MM-dd" ,timezone = "GMT+8")
    @JsonProperty("approvedTime")
    private Date approvedTime;

    /**
     * saleStage and saleStageName, like projectStage and projectStageName below, are paired
     * strings that this class never keeps in step.
     */
    @JsonProperty("saleStage")
    private String saleStage;

    @JsonProperty("saleStageName")
    private String saleStageName;
    @JsonProperty("projectStage")
    private String projectStage;

    @JsonProperty("projectStageName")
    private String projectStageName;

    @JsonProperty("oppId")
    private String oppId;

    /**
     * winOrLose is a boxed Integer, so null (not set) stays distinct from 0 and survives a JSON
     * round trip.
     */
    @JsonProperty("winOrLose")
    private Integer winOrLose;

    /**
     * attachmentList is null, not empty, when the JSON omits it. Code that iterates it must check
     * for null first.
     */
    @JsonProperty("attachmentList")
    private List<AfterSalesAttachmentModel> attachmentList;

    /**
     * BigDecimal keeps the exact decimal text. The generated equals uses BigDecimal.equals, which
     * is scale-sensitive, so 1.0 and 1.00 make two otherwise identical VOs unequal.
     */
    @JsonProperty("estimatedSigningAmount")
    private BigDecimal estimatedSigningAmount;

    @JsonProperty("expectedSigningDate")
    private Long expectedSigningDate;
    @JsonProperty("clueId")
    private String clueId;

    /**
     * The JSON key is "crmClue" while the field and its Lombok accessors use crmClueInfoInfoVO.
     * Clients must send and read "crmClue", and renaming the Java field leaves that key unchanged.
     */
    @JsonProperty("crmClue")
    private CrmClueInfoInfoVO crmClueInfoInfoVO;

    /**
     * estimatedGrossProfit is stored independently of the amount fields. Nothing here derives it
     * from estimatedSigningAmount or productFloorPrice.
     */
    @JsonProperty("estimatedGrossProfit")
    private BigDecimal estimatedGrossProfit;

    @JsonProperty("emrManufacturer")
    private String emrManufacturer;

    /**
     * This run of string fields, through emergencyTreatment, each take any text, null included,
     * with a JSON key equal to the field name and no validation.
     */
    @JsonProperty("handNumbness")
    private String handNumbness;

    @JsonProperty("icu")
    private String icu;

    @JsonProperty("emss")
    private String emss;

    @JsonProperty("fiveCenter")
    private String fiveCenter;
    @JsonProperty("outpatientCall")
    private String outpatientCall;
    @JsonProperty("medicalIntercom")
    private String medicalIntercom;
    @JsonProperty("hemodialysis")
    private String hemodialysis;
    @JsonProperty("mris")
    private String mris;
    @JsonProperty("paperlessSystem")
    private String paperlessSystem;
    @JsonProperty("dip")
    private String dip;
    @JsonProperty("homeQuality")
    private String homeQuality;
    @JsonProperty("adverseEvent")
    private String adverseEvent;
    @JsonProperty("nationalExaminationReport")
    private String nationalExaminationReport;
    @JsonProperty("logisticsSystem")
    private String logisticsSystem;
    @JsonProperty("emergencyTreatment")
    private String emergencyTreatment;

    /**
     * opportunityType is free text, with no enumeration of allowed values enforced here.
     */
    @JsonProperty("opportunityType")
    private String opportunityType;

    /**
     * The channel id, contact id, contact name and phone are four separate strings. Changing
     * channelId does not clear or refresh the contact fields.
     */
    @JsonProperty("channelId")
    private String channelId;

    @JsonProperty("channelContactId")
    private String channelContactId;

    @JsonProperty("channelContact")
    private String channelContact;

    @JsonProperty("channelContactPhone")
    private String channelContactPhone;

    /**
     * collaboratorUser is a single string, so any list of several users must be encoded inside it
     * by the code that fills it.
     */
    @JsonProperty("collaboratorUser")
    private String collaboratorUser;

    /**
     * Unlike the Date and Long date fields, nextFollowDate is a String, so no format is parsed or
     * enforced and any text round-trips unchanged.
     */
    @JsonProperty("nextFollowDate")
    private String nextFollowDate;

    @JsonProperty("associationProduct")
    private String associationProduct;

    @JsonProperty("associationProductName")
    private String associationProductName;

    /**
     * productFloorPrice shares BigDecimal's scale-sensitive equality with the other money fields.
     */
    @JsonProperty("productFloorPrice")
    private BigDecimal productFloorPrice;

    private String managerId;
    
    /**
     * 省份简称
     */
    @JsonProperty("provSimpleName")

    private String provSimpleName;
    
    /**
     * 其他产品
     */
    @JsonProperty("otherProduct")

    private String otherProduct;

    /**
     * expectedBidOpenMonth is a Long with no format applied, written as a bare number like
     * bidOpenDate below.
     */
    @JsonProperty("expectedBidOpenMonth")
    private Long expectedBidOpenMonth;
    
     /**
     * 开标日期
     */
    @JsonProperty("bidOpenDate")

    private Long bidOpenDate;
    
     /**
     * 中标率
     */
    @JsonProperty("winRate")

    private BigDecimal winRate;
    
     /**
     * 是否为二次销售
     */
    @JsonProperty("isSecondarySales")

    private Integer isSecondarySales;
    
      /**
     * 医院预算
     */
    @JsonProperty("hospitalBudget")

    private BigDecimal hospitalBudget;
    
      /**
     * 软件销售额
     */
    @JsonProperty("softSalesAmount")

    private BigDecimal softSalesAmount;
    
      /**
     * 硬件销售额
     */
    @JsonProperty("hardSalesAmount")

    private BigDecimal hardSalesAmount;
    
      /**
     * 是否需要内部申请
     */
    @JsonProperty("isNeedInternalApplication")

    private Integer isNeedInternalApplication;
    
    /**
     * 竞争对手Id
     */
    @JsonProperty("competitorId")

    private String competitorId;

    /**
     * 竞争对手名称
     */
    @JsonProperty("competitorName")

    private String competitorName;

    /**
     * 开标日期状态
     */
    @JsonProperty("bidOpenDateStatus")

    private String bidOpenDateStatus;

    /**
     * 开标日期状态名称
     */
    @JsonProperty("bidOpenDateStatusName")

    private String bidOpenDateStatusName;

    /**
     * 销售类型
     */
    @JsonProperty("salesType")

    private String salesType;

    /**
     * 销售类型名称
     */
    @JsonProperty("salesTypeName")

    private String salesTypeName;

    /**
     * 招标代理ID
     */
    @JsonProperty("brokerId")

    private String brokerId;

    /**
     * 招标代理名称
     */
    @JsonProperty("brokerName")

    private String brokerName;

    /**
     * 招标代理联系人
     */
    @JsonProperty("brokerContactName")

    private String brokerContactName;

    /**
     * 招标代理联系人电话
     */
    @JsonProperty("brokerPhone")

    private String brokerPhone;

    /**
     * 是否有其他类别
     */
    @JsonProperty("hasOtherCategory")

    private Boolean hasOtherCategory;
    /**
     * 是否取消
     */
    @JsonProperty("isCancel")

    private Integer isCancel;

    /**
     * 取消说明
     */
    @JsonProperty("cancelDesc")

    private String cancelDesc;

    /**
     * 暂停说明
     */
    @JsonProperty("stopDesc")

    private String stopDesc;

    /**
     * 暂停开始时间
     */
    @JsonProperty("stopStartDate")
    @JsonFormat(pattern ="yyyy-MM-dd" ,timezone = "GMT+8")
    private Date stopStartDate;

    /**
     * 暂停结束时间
     */
    @JsonProperty("stopEndDate")
    @JsonFormat(pattern ="yyyy-MM-dd" ,timezone = "GMT+8")
    private Date stopEndDate;

    /**
     * 标书描述
     */
    @JsonProperty("bidDescription")

    private String bidDescription;

    /**
     * productId and productName hold a single product beside productList further down. The class
     * does not keep them consistent with that list.
     */
    @JsonProperty("productId")

    private String productId;

    @JsonProperty("productName")

    private String productName;

    /**
     * reportingSaleType and reportingSaleTypeName are distinct from salesType and salesTypeName
     * above, and this class never links the two pairs.
     */
    @JsonProperty("reportingSaleType")
    private String reportingSaleType;

    @JsonProperty("reportingSaleTypeName")
    private String reportingSaleTypeName;

    /**
     *	项目联系人
     */
    @JsonProperty("projectContactList")
    private List<RkReportingAgentContactEntity> projectContactList;

    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * The list elements are the contract module's RkContractProductCrForm, so any change to that
     * class changes the JSON produced here.
     */
    @JsonProperty("productList")
    private List<RkContractProductCrForm> productList;

    /**
     *	最新报价单ID
     */
    @JsonProperty("latestQuotationId")
    private String latestQuotationId;

    /**
     * connectType is a boxed Integer, so an absent value stays null rather than 0.
     */
    @JsonProperty("connectType")
    private Integer connectType;
    /**
     * isRepeat is text, unlike the Integer and Boolean flags above, so values such as "0" and
     * "false" are not interchanged by Jackson.
     */
    @JsonProperty("isRepeat")
    private String isRepeat;
}
