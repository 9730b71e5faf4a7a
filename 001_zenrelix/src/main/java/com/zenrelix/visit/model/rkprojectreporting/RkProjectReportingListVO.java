/*
 * Carries one project-reporting record between the service layer and JSON clients as a flat bean
 * of plain fields, with no logic of its own. Lombok's @Data supplies the accessors that Jackson
 * reads and writes. Most fields carry an explicit @JsonProperty key. Three Date fields are
 * formatted as text in a fixed GMT+8 zone. One field nests a list of stage-trend entities, so a
 * single record can carry its stage history with it.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProjectReportingListVO {
    private String id;

    /**所属公司*/
    @JsonProperty("companyId")
    private String companyId;

    /**所属公司编码*/
    @JsonProperty("companyCode")
    private String companyCode;

    /**报备类型*/
    @JsonProperty("reportingType")
    private String reportingType;

    /**客户表id*/
    @JsonProperty("customerId")
    private String customerId;

    /**客户名称*/
    @JsonProperty("customerName")
    private String customerName;

    /**报备项目*/
    @JsonProperty("reportingProject")
    private String reportingProject;

    /**区域*/
    @JsonProperty("garde")
    private String garde;

    /**区域名称*/
    @JsonProperty("gardeName")
    private String gardeName;

    /**所在地区*/
    @JsonProperty("address")
    private String address;

    /**详细地址*/
    @JsonProperty("addressDetail")
    private String addressDetail;

    /**联系人姓名*/
    @JsonProperty("contactName")
    private String contactName;

    /**联系人职务*/
    @JsonProperty("contactPost")
    private String contactPost;

    /**联系人电话*/
    @JsonProperty("contactPhone")
    private String contactPhone;

    /**项目规模*/
    @JsonProperty("projectScale")
    private String projectScale;

    /**主旨厂商*/
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;

    /**项目评分*/
    @JsonProperty("projectScore")
    private String projectScore;

    /**集成商名称*/
    @JsonProperty("integratorName")
    private String integratorName;

    /**集成商项目经理*/
    @JsonProperty("integratorProjectManager")
    private String integratorProjectManager;

    /**集成商经理电话*/
    @JsonProperty("integratorContactPhone")
    private String integratorContactPhone;

    /**院方联系人姓名*/
    @JsonProperty("customerContactName")
    private String customerContactName;

    /**院方联系人部门*/
    @JsonProperty("customerEepartment")
    private String customerEepartment;

    /**院方联系人电话*/
    @JsonProperty("customerPhone")
    private String customerPhone;

    /**产品明确性*/
    @JsonProperty("productClearness")
    private String productClearness;

    /**产品类别*/
    @JsonProperty("productType")
    private String productType;

    /**产品类别名称*/
    @JsonProperty("productTypeName")
    private String productTypeName;

    /**产品型号*/
    @JsonProperty("productId")
    private String productId;

    /**产品名称*/
    @JsonProperty("productName")
    private String productName;

    /**是否为解决方案：0：否；1：是*/
    @JsonProperty("isSolution")
    private String isSolution;

    /**解决方案类型*/
    @JsonProperty("solutionType")
    private String solutionType;

    /**是否报价匹配度*/
    @JsonProperty("isQuotation")
    private String isQuotation;

    /**产品评分*/
    @JsonProperty("productScore")
    private String productScore;

    /**竞品-主要竞争厂商*/
    @JsonProperty("competitiveName")
    private String competitiveName;

    /**内侧线*/
    @JsonProperty("internalLines")
    private String internalLines;

    /**竞品评分*/
    @JsonProperty("competitiveScore")
    private String competitiveScore;

    /**是否做过产品演示 1-有评估并且有进入议价；2-有评估且没有进入议价；3-没有 评估*/
    @JsonProperty("isDemonstration")
    private String isDemonstration;

    /**是否做过产品演示*/
    @JsonProperty("demonstrationDesc")
    private String demonstrationDesc;

    /**参观案例*/
    @JsonProperty("isVisitingExamples")
    private String isVisitingExamples;

    /**参观案例*/
    @JsonProperty("visitingDesc")
    private String visitingDesc;

    /**案例演示*/
    @JsonProperty("isDemonstrate")
    private String isDemonstrate;

    /**案例演示*/
    @JsonProperty("demonstrateDesc")
    private String demonstrateDesc;

    /**评分*/
    @JsonProperty("demonstrateScore")
    private String demonstrateScore;

    /**是否有招标、竞争性评审、询价、竞争性谈判、单一来源*/
    @JsonProperty("isBiddingTime")
    private String isBiddingTime;

    /**是否有招标、竞争性评审、询价、竞争性谈判、单一来源*/
    @JsonProperty("biddingDesc")
    private String biddingDesc;

    /**是否预算/审批*/
    @JsonProperty("isProjectApproval")
    private String isProjectApproval;

    /**预算金额/审批日期*/
    @JsonProperty("projectApprovalDesc")
    private String projectApprovalDesc;

    /**是否有明确专线预算金额*/
    @JsonProperty("isClearBudget")
    private String isClearBudget;

    /**预算金额*/
    @JsonProperty("budgetDesc")
    private String budgetDesc;

    /**评分*/
    @JsonProperty("projectApprovalScore")
    private String projectApprovalScore;

    /**是否可以品牌推荐*/
    @JsonProperty("isBrandRecommendation")
    private String isBrandRecommendation;

    /**可以品牌推荐*/
    @JsonProperty("brandRecommendationDesc")
    private String brandRecommendationDesc;

    /**是否有招标要求*/
    @JsonProperty("isTenderRequirements")
    private String isTenderRequirements;

    /**有招标要求*/
    @JsonProperty("tenderRequirementsDesc")
    private String tenderRequirementsDesc;

    /**是否有评分/标法*/
    @JsonProperty("isScoringMethod")
    private String isScoringMethod;

    /**有评分/标法*/
    @JsonProperty("scoringMethodDesc")
    private String scoringMethodDesc;

    /**评分*/
    @JsonProperty("biddingScore")
    private String biddingScore;

    /**合作公司名称*/
    @JsonProperty("cooperativeCompaniesName")
    private String cooperativeCompaniesName;

    /**公司项目经理*/
    @JsonProperty("companyProjectManager")
    private String companyProjectManager;

    /**联系人电话*/
    @JsonProperty("companyContactPhone")
    private String companyContactPhone;

    /**评分*/
    @JsonProperty("cooperativeCompaniesScore")
    private String cooperativeCompaniesScore;

    /**主管部门姓名*/
    @JsonProperty("competentDepartmentManager")
    private String competentDepartmentManager;

    /**主管部门职务*/
    @JsonProperty("competentDepartmentPost")
    private String competentDepartmentPost;

    /**主管部门联系人电话*/
    @JsonProperty("competentDepartmentPhone")
    private String competentDepartmentPhone;

    /**评分*/
    @JsonProperty("competentDepartmentScore")
    private String competentDepartmentScore;

    /**使用科室姓名*/
    @JsonProperty("useDepartmentManager")
    private String useDepartmentManager;

    /**使用科室职务*/
    @JsonProperty("useDepartmentPost")
    private String useDepartmentPost;

    /**使用科室联系人电话*/
    @JsonProperty("useDepartmentPhone")
    private String useDepartmentPhone;

    /**评分*/
    @JsonProperty("useDepartmentScore")
    private String useDepartmentScore;

    /**院领导姓名*/
    @JsonProperty("instituteLeader")
    private String instituteLeader;

    /**院领导职务*/
    @JsonProperty("instituteLeaderPost")
    private String instituteLeaderPost;

    /**院领导联系人电话*/
    @JsonProperty("instituteLeaderPhone")
    private String instituteLeaderPhone;

    /**评分*/
    @JsonProperty("instituteLeaderScore")
    private String instituteLeaderScore;

    /**是否有产品宣贯/研讨会/产品竞赛*/
    @JsonProperty("isProductPromotion")
    private String isProductPromotion;

    /**有产品宣贯/研讨会/产品竞赛*/
    @JsonProperty("productPromotionDesc")
    private String productPromotionDesc;

    /**评分*/
    @JsonProperty("productPromotionScore")
    private String productPromotionScore;

    /**是否有针对性解决方案*/
    @JsonProperty("isTargetedSolutions")
    private String isTargetedSolutions;

    /**有针对性解决方案*/
    @JsonProperty("targetedSolutionsDesc")
    private String targetedSolutionsDesc;

    /**评分*/
    @JsonProperty("targetedSolutionsScore")
    private String targetedSolutionsScore;

    /**是否报价为红色*/
    @JsonProperty("isLongQuotation")
    private String isLongQuotation;

    /**报价为红色*/
    @JsonProperty("quotationDesc")
    private String quotationDesc;

    /**评分*/
    @JsonProperty("quotationScore")
    private String quotationScore;

    /**总得分*/
    @JsonProperty("totalScore")
    private String totalScore;

    /**状态值*/
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**状态*/
    @JsonProperty("enabledMarkCode")
    private String enabledMarkCode;

    /**创建用户*/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**创建用户*/
    @JsonProperty("creatorUser")
    private String creatorUser;

    /**创建用户*/
    @JsonProperty("oldCreatorUser")
    private String oldCreatorUser;

    /**创建用户名称*/
    @JsonProperty("oldCreatorUserName")
    private String oldCreatorUserName;

    /**创建用户名称*/
    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**创建时间*/
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**下一步处理角色id*/
    @JsonProperty("nextDealRole")
    private String nextDealRole;

    /**流程状态 0草稿(驳回）1审批中2审批通过3审批拒绝*/
    @JsonProperty("flowState")
    private Integer flowState;

    /**主销售阶段*/
    @JsonProperty("saleStage")
    private String saleStage;

    /**初始化销售阶段*/
    @JsonProperty("initSaleStage")
    private String initSaleStage;

    /**初始化销售阶段*/
    @JsonProperty("initSaleStageName")
    private String initSaleStageName;

    /**项目阶段*/
    @JsonProperty("projectStage")
    private String projectStage;

    /**项目阶段*/
    @JsonProperty("projectStageName")
    private String projectStageName;

    /**当前阶段描述*/
    @JsonProperty("saleStageName")
    private String saleStageName;

    /**输赢状态*/
    @JsonProperty("winOrLose")
    private Integer winOrLose;

    /**预计签单金额*/
    @JsonProperty("estimatedSigningAmount")
    private BigDecimal estimatedSigningAmount;

    /**预计签单时间*/
    @JsonProperty("expectedSigningDate")
    private Long expectedSigningDate;

    /**阶段过程记录表*/
    @JsonProperty("reportingList")
    private List<RkProjectReportingStageTrendsEntity> reportingList;

    /**一级销售线索表id*/
    @JsonProperty("clueId")
    private String clueId;

    /**预计毛利*/
    @JsonProperty("estimatedGrossProfit")
    private BigDecimal estimatedGrossProfit;

    /**最后跟进时间*/
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("lastFollowTime")
    private Date lastFollowTime;

    /**部门名称*/
    @JsonProperty("departmentName")
    private String departmentName;

    /**有招标、竞争性评审、询价、竞争性谈判、单一来源*/
    @JsonProperty("bidDescription")
    private String bidDescription;

    /**项目是否需要内部申领*/
    @JsonProperty("isNeedInternalApplication")
    private String isNeedInternalApplication;

    /**是否属于二次销售商机*/
    @JsonProperty("isSecondarySales")
    private String isSecondarySales;

    /**预算总金额*/
    @JsonProperty("hospitalBudget")
    private BigDecimal hospitalBudget;

    /**赢率*/
    @JsonProperty("winRate")
    private BigDecimal winRate;

    /**主要竞争对手id*/
    @JsonProperty("competitorId")
    private String competitorId;

    /**竞争对手名称*/
    @JsonProperty("competitorName")
    private String competitorName;

    /**销售类型 1线下 2线上*/
    @JsonProperty("salesType")
    private String salesType;

    /**预计开标时间*/
    @JsonFormat(pattern = "yyyy-MM", timezone = "GMT+8")
    @JsonProperty("expectedBidOpenMonth")
    private Date expectedBidOpenMonth;

    @JsonProperty("expectedBidOpenMonthStr")
    private String expectedBidOpenMonthStr;

    /**渠道id*/
    @JsonProperty("channelId")
    private String channelId;

    /**渠道联系人*/
    @JsonProperty("channelContact")
    private String channelContact;

    /**渠道联系人电话*/
    @JsonProperty("channelContactPhone")
    private String channelContactPhone;

    /**商机类型*/
    @JsonProperty("opportunityType")
    private String opportunityType;

    /**商机类型*/
    @JsonProperty("opportunityTypeName")
    private String opportunityTypeName;

    /**中间商id*/
    @JsonProperty("brokerId")
    private String brokerId;

    /**中间商名称*/
    @JsonProperty("brokerName")
    private String brokerName;

    /**中间商负责人姓名*/
    @JsonProperty("brokerContactName")
    private String brokerContactName;

    /**中间商联系人电话*/
    @JsonProperty("brokerPhone")
    private String brokerPhone;

    /**主要产品厂商*/
    @JsonProperty("productCompany")
    private String productCompany;

    /**有效合同金额*/
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**是否有报价单：0:无 1：有*/
    @JsonProperty("isHaveQuotation")
    private Integer isHaveQuotation;

    /**是否有毛利计算表：0:无 1：有*/
    @JsonProperty("isHaveProfit")
    private Integer isHaveProfit;

    /**是否有报价成交记录：0:无 1：有*/
    @JsonProperty("isHavePriceRecord")
    private Integer isHavePriceRecord;

    /**联系状态:0:有效联系(3天内电话、面谈，5天内微信) 1:无效联系(3天内微信、邮件)*/
    @JsonProperty("connectType")
    private Integer connectType;

    /**最后跟进状态*/
    @JsonProperty("lastFollowStatus")
    private String lastFollowStatus;

    /**重复信息提醒*/
    @JsonProperty("isRepeat")
    private String isRepeat;

    /**客户省市*/
    private String cityName;
}
