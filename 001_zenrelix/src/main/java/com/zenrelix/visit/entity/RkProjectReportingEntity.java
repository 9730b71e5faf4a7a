package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 项目报备
 */
@Data
@TableName("rk_project_reporting")
public class RkProjectReportingEntity {
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;



    /**
     * 根据用户分组数量
     */
    @ApiModelProperty(value = "根据用户分组数量")
    @TableField(exist = false)
    private Integer byCreatorUserIdCount;
    /**
     *报备类型：1-项目报备；2-商机报备
     */
    @TableField("REPORTING_TYPE")
    private Integer reportingType;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 报备项目
     */
    @TableField("REPORTING_PROJECT")
    private String reportingProject;
    /**
     * 级别
     */
    @TableField("GARDE")
    private String garde;
    /**
     * 客户地址
     */
    @TableField("ADDRESS")
    private String address;
    /**
     * 地区ID
     */
    @TableField("REGION")
    private String region;
    /**
     * 地区名称
     */
    @TableField("REGION_NAME")
    private String regionName;
    /**
     * 省ID
     */
    @TableField("PROV")
    private String prov;
    /**
     * 省名称
     */
    @TableField("PROV_NAME")
    private String provName;
    /**
     * 市ID
     */
    @TableField("CITY")
    private String city;
    /**
     * 市名称
     */
    @TableField("CITY_NAME")
    private String cityName;
    /**
     * 详细地址
     */
    @TableField("ADDRESS_DETAIL")
    private String addressDetail;
    /**
     * 医院联系人
     */
    @TableField("CONTACT_NAME")
    private String contactName;
    /**
     * 联系人职位
     */
    @TableField("CONTACT_POST")
    private String contactPost;
    /**
     * 联系人电话
     */
    @TableField("CONTACT_PHONE")
    private String contactPhone;
    /**
     * 项目规模
     */
    @TableField("PROJECT_SCALE")
    private String projectScale;
    /**
     * 医院HIS厂家
     */
    @TableField("HIS_MANUFACTURER")
    private String hisManufacturer;
    /**
     * 项目评分
     */
    @TableField("PROJECT_SCORE")
    private String projectScore;
    /**
     * 集成商公司全称
     */
    @TableField("INTEGRATOR_NAME")
    private String integratorName;
    /**
     * 集成公司项目经理
     */
    @TableField("INTEGRATOR_PROJECT_MANAGER")
    private String integratorProjectManager;
    /**
     * 项目经理电话
     */
    @TableField("INTEGRATOR_CONTACT_PHONE")
    private String integratorContactPhone;
    /**
     * 甲方联系人
     */
    @TableField("CUSTOMER_CONTACT_NAME")
    private String customerContactName;
    /**
     * 甲方联系人部门
     */
    @TableField("CUSTOMER_EEPARTMENT")
    private String customerEepartment;
    /**
     * 甲方联系人电话
     */
    @TableField("CUSTOMER_PHONE")
    private String customerPhone;
    /**
     * 产品清晰度
     */
    @TableField("PRODUCT_CLEARNESS")
    private Integer productClearness;
    /**
     * 产品定位
     */
    @TableField("PRODUCT_TYPE")
    private String productType;
    /**
     * 产品评分
     */
    @TableField("PRODUCT_SCORE")
    private String productScore;
    /**
     * 提供方案
     */
    @TableField("IS_SOLUTION")
    private Integer isSolution;
    /**
     * 解决方案
     */
    @TableField("SOLUTION_TYPE")
    private String solutionType;
    /**
     * 提供产品报价（含预算金额）
     */
    @TableField("IS_QUOTATION")
    private Integer isQuotation;
    /**
     * 竞争对手名称
     */
    @TableField("COMPETITIVE_NAME")
    private String competitiveName;
    /**
     * 竞争对手内部路线指标
     */
    @TableField("INTERNAL_LINES")
    private String internalLines;
    /**
     * 竞争对手内部路线指标（打分）
     */
    @TableField("COMPETITIVE_SCORE")
    private String competitiveScore;
    /**
     * 提供产品样板点或演示
     */
    @TableField("IS_DEMONSTRATION")
    private Integer isDemonstration;
    /**
     * 提供产品样板点或演示描述
     */
    @TableField("DEMONSTRATION_DESC")
    private String demonstrationDesc;
    /**
     * 提供意向客户参观标杆案例
     */
    @TableField("IS_VISITING_EXAMPLES")
    private Integer isVisitingExamples;
    /**
     * 提供意向客户参观标杆案例描述
     */
    @TableField("VISITING_DESC")
    private String visitingDesc;
    /**
     * 现场演示
     */
    @TableField("IS_DEMONSTRATE")
    private Integer isDemonstrate;
    /**
     * 现场演示描述
     */
    @TableField("DEMONSTRATE_DESC")
    private String demonstrateDesc;
    /**
     * 现场演示打分
     */
    @TableField("DEMONSTRATE_SCORE")
    private String demonstrateScore;
    /**
     * 招标时间明确
     */
    @TableField("IS_BIDDING_TIME")
    private Integer isBiddingTime;
    /**
     * 招标时间明确描述
     */
    @TableField("BIDDING_DESC")
    private String biddingDesc;
    /**
     * 立项批复
     */
    @TableField("IS_PROJECT_APPROVAL")
    private Integer isProjectApproval;
    /**
     * 立项批复描述
     */
    @TableField("PROJECT_APPROVAL_DESC")
    private String projectApprovalDesc;
    /**
     * 立项批复打分
     */
    @TableField("PROJECT_APPROVAL_SCORE")
    private String projectApprovalScore;
    /**
     * 预算已明确
     */
    @TableField("IS_CLEAR_BUDGET")
    private Integer isClearBudget;
    /**
     * 预算已明确描述
     */
    @TableField("BUDGET_DESC")
    private String budgetDesc;
    /**
     * 甲方明确拟定品牌推荐
     */
    @TableField("IS_BRAND_RECOMMENDATION")
    private Integer isBrandRecommendation;
    /**
     * 甲方明确拟定品牌推荐描述
     */
    @TableField("BRAND_RECOMMENDATION_DESC")
    private String brandRecommendationDesc;
    /**
     * 招标需求出台
     */
    @TableField("IS_TENDER_REQUIREMENTS")
    private Integer isTenderRequirements;
    /**
     * 招标需求出台描述
     */
    @TableField("TENDER_REQUIREMENTS_DESC")
    private String tenderRequirementsDesc;
    /**
     * 评分细则已明确
     */
    @TableField("IS_SCORING_METHOD")
    private Integer isScoringMethod;
    /**
     * 评分细则已明确描述
     */
    @TableField("SCORING_METHOD_DESC")
    private String scoringMethodDesc;
    /**
     * 中标打分统计
     */
    @TableField("BIDDING_SCORE")
    private String biddingScore;
    /**
     * 合作配合单位名称
     */
    @TableField("COOPERATIVE_COMPANIES_NAME")
    private String cooperativeCompaniesName;
    /**
     * 业务经理
     */
    @TableField("COMPANY_PROJECT_MANAGER")
    private String companyProjectManager;
    /**
     * 联系电话
     */
    @TableField("COMPANY_CONTACT_PHONE")
    private String companyContactPhone;
    /**
     * 合作配合单位名称关系打分
     */
    @TableField("COOPERATIVE_COMPANIES_SCORE")
    private String cooperativeCompaniesScore;
    /**
     * 主管部门负责人
     */
    @TableField("COMPETENT_DEPARTMENT_MANAGER")
    private String competentDepartmentManager;
    /**
     * 岗位
     */
    @TableField("COMPETENT_DEPARTMENT_POST")
    private String competentDepartmentPost;
    /**
     * 联系电话1
     */
    @TableField("COMPETENT_DEPARTMENT_PHONE")
    private String competentDepartmentPhone;
    /**
     * 主管部门负责人关系打分
     */
    @TableField("COMPETENT_DEPARTMENT_SCORE")
    private String competentDepartmentScore;
    /**
     * 使用科室负责人
     */
    @TableField("USE_DEPARTMENT_MANAGER")
    private String useDepartmentManager;
    /**
     * 岗位1
     */
    @TableField("USE_DEPARTMENT_POST")
    private String useDepartmentPost;
    /**
     * 联系电话2
     */
    @TableField("USE_DEPARTMENT_PHONE")
    private String useDepartmentPhone;
    /**
     * 使用科室负责人关系打分
     */
    @TableField("USE_DEPARTMENT_SCORE")
    private String useDepartmentScore;
    /**
     * 院长
     */
    @TableField("INSTITUTE_LEADER")
    private String instituteLeader;
    /**
     * 岗位2
     */
    @TableField("INSTITUTE_LEADER_POST")
    private String instituteLeaderPost;
    /**
     * 联系电话3
     */
    @TableField("INSTITUTE_LEADER_PHONE")
    private String instituteLeaderPhone;
    /**
     * 院长关系打分
     */
    @TableField("INSTITUTE_LEADER_SCORE")
    private String instituteLeaderScore;
    /**
     * 提供产品推介
     */
    @TableField("IS_PRODUCT_PROMOTION")
    private Integer isProductPromotion;
    /**
     * 提供产品推介描述
     */
    @TableField("PRODUCT_PROMOTION_DESC")
    private String productPromotionDesc;
    /**
     * 提供产品推介打分
     */
    @TableField("PRODUCT_PROMOTION_SCORE")
    private String productPromotionScore;
    /**
     * 提供解决方案（针对性）
     */
    @TableField("IS_TARGETED_SOLUTIONS")
    private Integer isTargetedSolutions;
    /**
     * 提供解决方案（针对性）描述
     */
    @TableField("TARGETED_SOLUTIONS_DESC")
    private String targetedSolutionsDesc;
    /**
     * 提供解决方案（针对性）打分
     */
    @TableField("TARGETED_SOLUTIONS_SCORE")
    private String targetedSolutionsScore;
    /**
     * 提交报价
     */
    @TableField("IS_LONG_QUOTATION")
    private Integer isLongQuotation;
    /**
     * 提交报价描述
     */
    @TableField("QUOTATION_DESC")
    private String quotationDesc;
    /**
     * 提交报价打分
     */
    @TableField("QUOTATION_SCORE")
    private String quotationScore;
    /**
     * 打分汇总
     */
    @TableField("TOTAL_SCORE")
    private String totalScore;

    /**
     * 删除人主键id
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 最后修改人主键id
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人主键id
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 创建人名称
     */
    @TableField("CREATOR_USER_NAME")
    private String creatorUserName;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 审核注释
     */
    @TableField("AUDIT_REMARK")
    private String auditRemark;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 所属部门
     */
    @TableField("DEPARTMENT")
    private String department;

    /**
     * 所属部门树
     */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * 所属部门名称
     */
    @TableField("DEPARTMENT_NAME")
    private String departmentName;

    /**
     * 所属一级部门
     */
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;

    /**
     * 所属一级部门名称
     */
    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    /**
     * 所属部门路径
     */
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;
    /**
     * 下一步处理人
     */
    @TableField("NEXT_DEAL_ROLE")
    private String nextDealRole;

    /**
     * 是否重复报备：1-重复；0-不重复
     */
    @TableField("IS_REPEATED_FILING")
    private Integer isRepeatedFiling;

    /**
     *  1是初始资料必须齐全；2：资料不齐全申请 还在审批中
     */
    @TableField("IS_MATERIAL_COMPLETE")
    private Integer isMaterialComplete;

    /**
     * 复议意见
     */
    @TableField("RECONSIDER_REMARK")
    private String reconsiderRemark;

    /**
     * 依据其他经营责任范围内对该事项的管理，结论意见报备专员如下
     */
    @TableField("TO_JUDGMENT_REMARK")
    private String toJudgmentRemark;

    /**
     * 判定意见
     */
    @TableField("JUDGMENT_REMARK")
    private String judgmentRemark;
    /**
     * 报备时间（提交审批时间）
     */
    @TableField("APPROVED_TIME")
    private Date approvedTime;

    /**
     * 商机id
     */
    @TableField("OPP_ID")
    private String oppId;

    /**
     * 销售阶段
     */
    @TableField("SALE_STAGE")
    private String saleStage;
    /**
     * 立项报备（0风险过滤、1解决方案试讲、2内部测试论证）
     */
    @TableField("INIT_SALE_STAGE")
    private String initSaleStage;
    /**
     * 项目阶段（0方案制定、1合同制定、2回款推进）
     */
    @TableField("PROJECT_STAGE")
    private String projectStage;

    /**
     * 赢/输
     */
    @TableField("WIN_OR_LOSE")
    private Integer winOrLose;


    /**
     * 旧创建人ID
     */
    @TableField("OLD_CREATOR_USER")
    private String oldCreatorUser;

    /**
     * 旧创建人名称
     */
    @TableField("OLD_CREATOR_USER_NAME")
    private String oldCreatorUserName;

    /**
     * 预计签约金额
     */
    @TableField("ESTIMATED_SIGNING_AMOUNT")
    private BigDecimal estimatedSigningAmount;

    /**
     * 预计签约日期
     */
    @TableField("EXPECTED_SIGNING_DATE")
    private Date expectedSigningDate;
    /**
     * 线索ID
     */
    @TableField("CLUE_ID")
    private String clueId;
    /**
     * 預計毛利
     */
    @TableField("ESTIMATED_GROSS_PROFIT")
    private BigDecimal estimatedGrossProfit;
    /**
     * 最后跟进时间
     */
    @TableField("LAST_FOLLOW_TIME")
    private Date lastFollowTime;
    /**
     * EMR电子病历厂商
     */
    @TableField("EMR_MANUFACTURER")
    private String emrManufacturer;

    /**
     * 护士手臂麻木症状改善情况统计     是：1；否：2；未统计：3
     */
    @TableField("HAND_NUMBNESS")
    private String handNumbness;

    /**
     * ICU智慧护理系统	       是：1；否：2；未统计：3
     */
    @TableField("ICU")
    private String icu;
    /**
     * 急救系统（EMSS）	             是：1；否：2；未统计：3
     */
    @TableField("EMSS")
    private String emss;
    /**
     * 五大中心	     是：1；否：2；未统计：3
     */
    @TableField("FIVE_CENTER")
    private String fiveCenter;

    /**
     * 门诊呼叫系统	    是：1；否：2；未统计：3
     */
    @TableField("OUTPATIENT_CALL")
    private String outpatientCall;
    /**
     * 医疗对讲                      是：1；否：2；未统计：3
     */
    @TableField("MEDICAL_INTERCOM")
    private String medicalIntercom;
    /**
     * 血透系统	          是：1；否：2；未统计：3
     */
    @TableField("HEMODIALYSIS")
    private String hemodialysis;
    /**
     * 医学影像存储传输系统（MRIS）	            是：1；否：2；未统计：3
     */
    @TableField("MRIS")
    private String mris;
    /**
     * 无纸化系统	      是：1；否：2；未统计：3
     */
    @TableField("PAPERLESS_SYSTEM")
    private String paperlessSystem;
    /**
     * DIP 2.0	             是：1；否：2；未统计：3
     */
    @TableField("DIP")
    private String dip;
    /**
     * 家庭病床病人管理质控系统	        是：1；否：2；未统计：3
     */
    @TableField("HOME_QUALITY")
    private String homeQuality;
    /**
     * 不良事件网络直报系统	           是：1；否：2；未统计：3
     */
    @TableField("ADVERSE_EVENT")
    private String adverseEvent;
    /**
     * 国检数据自动上报系统  	               是：1；否：2；未统计：3
     */
    @TableField("NATIONAL_EXAMINATION_REPORT")
    private String nationalExaminationReport;
    /**
     * 物流系统（物资流、资金流、信息流）	  是：1；否：2；未统计：3
     */
    @TableField("LOGISTICS_SYSTEM")
    private String logisticsSystem;
    /**
     * 急救一体化                             是：1；否：2；未统计：3
     */
    @TableField("EMERGENCY_TREATMENT")
    private String emergencyTreatment;

    /**
     * 商机类型
     */
    @TableField("OPPORTUNITY_TYPE")
    private String opportunityType;
    /**
     * 渠道id
     */
    @TableField("CHANNEL_ID")
    private String channelId;
    /**
     * 渠道联系人id
     */
    @TableField("CHANNEL_CONTACT_ID")
    private String channelContactId;
    /**
     * 联系人
     */
    @TableField("CHANNEL_CONTACT")
    private String channelContact;
    /**
     * 联系电话
     */
    @TableField("CHANNEL_CONTACT_PHONE")
    private String channelContactPhone;
    /**
     * 协作人
     */
    @TableField("COLLABORATOR_USER")
    private String collaboratorUser;
    /**
     * 下次跟进日期
     */
    @TableField("NEXT_FOLLOW_DATE")
    private Date nextFollowDate;

    /**
     * 关联产品
     */
    @TableField("ASSOCIATION_PRODUCT")
    private String associationProduct;
    /**
     * 产品底价
     */
    @TableField("PRODUCT_FLOOR_PRICE")
    private BigDecimal productFloorPrice;
    /**
     * 省简称
     */
    @TableField("PROV_SIMPLE_NAME")
    private String provSimpleName;
    /**
     * 其他产品描述
     */
    @TableField("OTHER_PRODUCT")
    private String otherProduct;

    /**
     * 预计开标月份
     */
    @TableField("EXPECTED_BID_OPEN_MONTH")
    private Date expectedBidOpenMonth;
    /**
     * 开标日期
     */
    @TableField("BID_OPEN_DATE")
    private Date bidOpenDate;

    /**
     * 中标率
     */
    @TableField("WIN_RATE")
    private BigDecimal winRate;

    /**
     * 是二级商    0-不是   1-是
     */
    @TableField("IS_SECONDARY_SALES")
    private Integer isSecondarySales;

    /**
     * 医院预算
     */
    @TableField("HOSPITAL_BUDGET")
    private BigDecimal hospitalBudget;

    /**
     * 软件，特惠  合同金额
     */
    @TableField("SOFT_SALES_AMOUNT")
    private BigDecimal softSalesAmount;

    /**
     * 硬件，配件，特惠  合同金额
     */
    @TableField("HARD_SALES_AMOUNT")
    private BigDecimal hardSalesAmount;

    /**
     * 是否需要做内部申请
     */
    @TableField("IS_NEED_INTERNAL_APPLICATION")
    private Integer isNeedInternalApplication;

    /**
     * 竞争对手ID
     */
    @TableField("COMPETITOR_ID")
    private String competitorId;
    /**
     * 开标日期状态
     */
    @TableField("BID_OPEN_DATE_STATUS")
    private String bidOpenDateStatus;

    /**
     * 1,采销、2法定代表人直销、3品牌授权直销 类型名称
     */
    @TableField("SALES_TYPE")
    private String salesType;

    /**
     * 经纪人:id
     */
    @TableField("BROKER_ID")
    private String brokerId;
    /**
     * 经纪人联系人
     */
    @TableField("BROKER_CONTACT_NAME")
    private String brokerContactName;
    /**
     * 经纪人电话:
     */
    @TableField("BROKER_PHONE")
    private String brokerPhone;
    /**
     * 招标描述：
     */
    @TableField("BID_DESCRIPTION")
    private String bidDescription;

    /**
     * 暂停开始日期
     */
    @TableField("STOP_START_DATE")
    private Date stopStartDate;

    /**
     * 暂停结束日期
     */
    @TableField("STOP_END_DATE")
    private Date stopEndDate;

    /**
     * 暂停说明
     */
    @TableField("STOP_DESC")
    private String stopDesc;
    /**
     * 暂停时间
     */
    @TableField("STOP_TIME")
    private Date stopTime;
    /**
     * 是否中止
     */
    @TableField("IS_CANCEL")
    private Integer isCancel;
    /**
     * 中止说明
     */
    @TableField("cancel_desc")
    private String cancelDesc;

    /**
     *  产品ID
     */
    @TableField("product_id")
    private String productId;

    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 产品所属公司
     */
    @TableField("PRODUCT_COMPANY")
    private String productCompany;

    /**
     * 类型  1,采销、2法定代表人直销、3品牌授权直销  直销 包含 2 跟 3
     */
    @TableField("REPORTING_SALE_TYPE")
    private String reportingSaleType;
    /**
     * 有效合同金额
     */
    @TableField("VALID_CONTRACT_AMOUNT")
    private BigDecimal validContractAmount;
    /**
     * 原始报备申请人ID
     */
    @TableField("ORIGINAL_CREATOR_USER_ID")
    private String originalCreatorUserId;
    /**
     * 通联说明
     */
    @TableField("CONNECT_RECORDS")
    private String connectRecords;

    /**
     *  通联类型：1-拜访通联;2-日报通联
     */
    @TableField("CONNECT_TYPE")
    private Integer connectType;

    /**
     * 是否重复报备：1-重复；0-不重复
     */
    @TableField("IS_REPEAT")
    private String isRepeat;


}
