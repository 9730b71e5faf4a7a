/*
 * Carries the data submitted to create a contract: it is bound from JSON by Jackson and holds
 * scalar fields, a payment plan as a raw string, and nested product, attachment, payment and tax
 * lists. The class does no validation or arithmetic, so amountExcludingTax and contractTaxAmount
 * are kept exactly as sent and are never derived from contractAmount and contractTaxRate. Most
 * fields use the same JSON key as their field name. departmentTree is the exception and binds to
 * the key organizeIdTree. Fields with no @JsonProperty, including the last three that carry only
 * the MyBatis-Plus @TableField, bind under their default bean property names. Dates are plain Long
 * values, and money fields mix BigDecimal and String types.
 */
package com.zenrelix.contract.model.rkcontract;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductCrForm;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkContractCrForm {
    /**
     * 客户ID
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 是否补充数据
     */
    @JsonProperty("isSupplement")
    private String isSupplement;

    /**
     * 所属判断
     */
    @JsonProperty("masterId")
    private String masterId;

    /**
     * 源流程数据
     */
    @JsonProperty("specialType")
    private String specialType;

    /**
    * 合同名称
    */
    @JsonProperty("contractName")
    private String contractName;
    /**
    * 合同编号
    */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
    * 是否通过代理商签订
    */
    @JsonProperty("isAgent")
    private String isAgent;
    /**
    * 代理商
    */
    @JsonProperty("agentId")
    private String agentId;
    /**
    * 签订日期
    */
    @JsonProperty("signDate")
    private Long signDate;
    /**
    * 合同金额（含税）
    */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    /**
    * 合同适用税率(%)
    */
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;
    /**
    * 合同金额（不含税）
    */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    /**
    * 合同税额
    */
    @JsonProperty("contractTaxAmount")
    private BigDecimal contractTaxAmount;
    /**
    * 销售人员ID
    */
    @JsonProperty("salerId")
    private String salerId;
    /**
    * 所属部门ID
    */
    @JsonProperty("department")
    private String department;
    /**
    * 所属部门树
    */
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;
    /**
    * 所属区域(字典)
    */
    @JsonProperty("region")
    private String region;
    /**
    * 保质期（月）
    */
    @JsonProperty("warranty")
    private String warranty;
    /**
    * 合同类型
    */
    @JsonProperty("contractType")
    private String contractType;
    /**
    * 收入类型
    */
    @JsonProperty("incomeType")
    private String incomeType;
    /**
    * 预计回款时间
    */
    @JsonProperty("expectedReturnTime")
    private Long expectedReturnTime;
    /**
    * 付款方式
    */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
    * 约定验收日期
    */
    @JsonProperty("agreedAcceptanceDate")
    private Long agreedAcceptanceDate;
    /**
    * 财务验收日期
    */
    @JsonProperty("financialAcceptanceDate")
    private Long financialAcceptanceDate;
    /**
    * 财务验收人员
    */
    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;
    /**
    * 财务验收说明
    */
    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;
    /**
    * 交付验收日期
    */
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;
    /**
    * 留存质保金比例（%）
    */
    @JsonProperty("retentionMoneyRatio")
    private String retentionMoneyRatio;
    /**
    * 留存质保金金额
    */
    @JsonProperty("retentionMoneyAmount")
    private BigDecimal retentionMoneyAmount;
    /**
    * 质保开始日期
    */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;
    /**
    * 质保结束日期
    */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;
    /**
    * 是否归档
    */
    @JsonProperty("isArchived")
    private String isArchived;
    /**
    * 文件分类
    */
    @JsonProperty("fileClassification")
    private String fileClassification;
    /**
    * 利润率(%)
    */
    @JsonProperty("profit")
    private String profit;
    /**
    * 说明
    */
    @JsonProperty("description")
    private String description;
    /**
    * 售前支持
    */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;
    /**
     * 报备助手
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;
    /**
    * 方案制作
    */
    @JsonProperty("proposalProducer")
    private String proposalProducer;
    /**
    * 协助人员
    */
    @JsonProperty("assistingUser")
    private String assistingUser;
    /**
    * 单据归属公司
    */
    @JsonProperty("companyId")
    private String companyId;
    /**
    * 销售归属公司
    */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    /**
    * 创建用户归属公司
    */
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    /**
     * 状态
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 关联产品列表
     */
    private List<RkContractProductCrForm> productList;

    /**
     * 关联附件列表
     */
    private List<RkAttachmentCrForm> attachmentList;

    /**
     * 双章附件列表
     */
    @JsonProperty("doubleSignedAttachmentList")
    private List<RkAttachmentCrForm> doubleSignedAttachmentList;

    /**
     * 付款计划
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 付款计划描述
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 是否预收替代
     */
    @JsonProperty("isReplacePayment")
    private Integer isReplacePayment;

    /**
     * 客户行业
     */
    @JsonProperty("industryType")
    private String industryType;

    /**
     * 是否存在多税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * 回款信息列表
     */
    private List<RkContractPaymentVO> paymentList;

    /**
     * 税率信息列表
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 是否需要支付垫款（0：否；1：是）
     */
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;

    /**
     * 是否需要盖章（是、否字典）
     */
    @JsonProperty("isStamp")
    private Integer isStamp;

    /**
     * 盖章类型(多选字典)
     */
    @JsonProperty("isStampType")
    private String isStampType;

    /**
     * 方案利润(元)
     */
    @JsonProperty("profitAmount")
    private String profitAmount;

    /**
     * 是否是分包合同
     */
    @JsonProperty("isSubcontract")
    private Integer isSubcontract;

    /**
     * 合同开始时间
     */
    @JsonProperty("startContractTime")
    private Long startContractTime;

    /**
     * 合同结束时间
     */
    @JsonProperty("endContractTime")
    private Long endContractTime;

    /**
     * 付款条件方式
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 合同层级
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * 成本金额(元)
     */
    @JsonProperty("costAmount")
    private String costAmount;

    /**
     * 成本金额是否含税(字典)
     */
    @JsonProperty("costIsMoreTax")
    private String costIsMoreTax;

    /**
     * 成本适用税率(%)
     */
    @JsonProperty("costTaxRate")
    private String costTaxRate;

    /**
     * 成本金额(不含税)
     */
    @JsonProperty("costAmountExcludingTax")
    private String costAmountExcludingTax;

    /**
     * 成本税额
     */
    @JsonProperty("costTaxAmount")
    private String costTaxAmount;

    /**
     * 销售联系人
     */
    @JsonProperty("salesLiaison")
    private String salesLiaison;
    /**
     * 销售联系人姓名
     */
    @JsonProperty("salesLiaisonName")
    private String salesLiaisonName;

    /**
     * 联系人所属公司
     */
    @JsonProperty("liaisonCompany")
    private String liaisonCompany;

    /**
     * 联系人所属部门
     */
    @JsonProperty("liaisonDepartment")
    private String liaisonDepartment;

    /**
     * 用友
     */
    @JsonProperty("yongYou")
    private String yongYou;

    /**
     * 推广类型
     */
    @JsonProperty("promotionType")
    private String promotionType;

    /**
     * 计算方式
     */
    @JsonProperty("calculationMethod")
    private Integer calculationMethod;

    /**
     * 是否报备代理商
     */
    @JsonProperty("isReportAgent")
    private String isReportAgent;

    /**
     * 是否包含参数
     */
    @JsonProperty("isContainParameter")
    private String isContainParameter;

    /**
     * 厂商接口其他费用(元)
     */
    @JsonProperty("interfaceOtherFee")
    private String interfaceOtherFee;

    /**
     * 邮寄地址
     */
    @JsonProperty("mailingAddress")
    private String mailingAddress;

    /**
     * 邮寄正本
     */
    @JsonProperty("mailingReceipt")
    private String mailingReceipt;

    /**
     * 第几次签约
     */
    @JsonProperty("contractNumber")
    private Integer contractNumber;

    /**
    * 签约用户ID
    */
    @JsonProperty("signUserId")
    private String signUserId;

    /**
     * 商机ID
     */
    @JsonProperty("opportunityId")
    private String opportunityId;

    /**
     * 报价单ID
     */
    @JsonProperty("quotationId")
    private String quotationId;
    /**
     * 报价利润ID
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    /**
     * 项目招标状态
     */
    @JsonProperty("biddingStatus")
    private String biddingStatus;

    /**
     * 确签状态
     */
    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;

    /**
     * 预计交保证金日期
     */
    @JsonProperty("expectedDepositeDate")
    private Long expectedDepositeDate;

    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * 无合同号
     */
    @JsonProperty("noContractId")
    private String noContractId;
    /**
     * 应提提成金额
     */
    @JsonProperty("shallMentionAmount")
    private String shallMentionAmount;
    /**
     * 营业现金流量
     */
    @JsonProperty("businessAmount")
    private String businessAmount;

    /**
     * 合同类型编码
     */
    @JsonProperty("jcContractType")
    private String jcContractType;

    /**
     * 合同类型名称
     */
    @JsonProperty("jcContractTypeName")
    private String jcContractTypeName;

    /**
     * 是否转会计费用
     */
    @JsonProperty("convertAccounting")
    private String convertAccounting;

    /**
     * 转会计辅助核算项目
     */
    @JsonProperty("auxiliaryAccounting")
    private String auxiliaryAccounting;

    /**
     * 转会计费用说明
     */
    @JsonProperty("accountingDescription")
    private String accountingDescription;


    /**
     * 是否定制(字典)
     */
    @JsonProperty("isCustomMade")
    private String isCustomMade;

    /**
     * 产品线(字典)
     */
    @JsonProperty("productLine")
    private String productLine;

    /**
     * 是否报备垫款
     */
    @JsonProperty("isAdvancePayment")
    private String isAdvancePayment;

    /**
     * 部门审批人
     */
    @JsonProperty("approver")
    private String approver;

    /**
     * 部门负责人是否为部门审批人(字典)
     */
    @JsonProperty("isDepartLeader")
    private String isDepartLeader;

    /**
     * 原厂（报备垫款字段）是、否（字典）
     */
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;

    /**
     * 交付周期
     */
    @JsonProperty("deliveryCycle")
    private String deliveryCycle;

    /**
     * 交付客户
     */
    @JsonProperty("customerIds")
    private String customerIds;

    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * 关联报价单ID
     */
    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;

    /**
     * 关联报价单名称
     */
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;

    /**
     * 关联类型
     */
    @JsonProperty("connectType")
    private Integer connectType;

    /**
     * 乙方客户
     */
    @JsonProperty("partyB")
    private String partyB;

    /**
     * 信托合同乙方名称
     */
    @JsonProperty("partyBName")
    private String partyBName;

    /**
     * 是否是信托结算（字典）
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * 内部合同
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     * 是否是内部合同
     */
    @TableField("isInternalContract")
    private String isInternalContract;

    /**
     * 内部合同备注
     */
    @TableField("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * 是否是跨区域销售（字典）
     */
    @TableField("isCrossRegion")
    private String isCrossRegion;
}
