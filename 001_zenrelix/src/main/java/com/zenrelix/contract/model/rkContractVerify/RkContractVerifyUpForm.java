/*
 * Holds one request body that joins the flow-task fields inherited from FlowTaskRequest with a
 * full set of contract data. That data covers identifiers, amounts, tax and cost figures, dates,
 * responsible people and yes/no flags, plus nested lists of products, attachments, payments, taxes
 * and purchase plans. The class has no methods of its own. Jackson fills it from JSON by the key
 * named in each @JsonProperty, or by the field name where there is none, and Lombok generates the
 * accessors that readers use. No field has an initializer, so any property missing from the JSON
 * stays null, wrapper types such as Boolean, Integer, Long and BigDecimal included.
 */
package com.zenrelix.contract.model.rkContractVerify;

import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductUpForm;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Data
@EqualsAndHashCode(callSuper = false)
public class RkContractVerifyUpForm extends FlowTaskRequest {


    private Map<String, List<String>> candidateList;

    private String id;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 是否变更金額
     */
    @JsonProperty("isChangeAmout")
    private Boolean isChangeAmout;
    /**
     * 变更金額
     */
    @JsonProperty("changeAmout")
    private String changeAmout;
    /**
     * 变更原因
     */
    @JsonProperty("changeReason")
    private String changeReason;
    /**
     * 所属部门id
     */
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;
    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 是否补充
     */
    @JsonProperty("isSupplement")
    private String isSupplement;
    /**
     * 主合同id
     */
    @JsonProperty("masterId")
    private String masterId;
    /**
     * 是否为定制化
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
     * 是否代理
     */
    @JsonProperty("isAgent")
    private String isAgent;
    /**
     * 代理商id
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 签约日期
     */
    @JsonProperty("signDate")
    private Long signDate;
    /**
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    /**
     * 税率
     */
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;
    /**
     * 税费金额
     */
    @JsonProperty("contractTaxAmount")
    private String contractTaxAmount;
    /**
     * 销售人员id
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 所属部门
     */
    @JsonProperty("department")
    private String department;
    /**
     * 一级部门
     */
    @JsonProperty("departmentName")
    private String departmentName;
    /**
     * 二级部门
     */
    @JsonProperty("departmentOneName")
    private String departmentOneName;
    /**
     * 区域
     */
    @JsonProperty("region")
    private String region;
    /**
     * 保修期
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
     * 预计返回时间
     */
    @JsonProperty("expectedReturnTime")
    private Long expectedReturnTime;

    /**
     * 付款类型（数字字典）
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * 付款比例
     */
    @JsonProperty("paymentJson")
    private String paymentJson;
    /**
     * 是否垫款
     */
    @JsonProperty("isReplacePayment")
    private Integer isReplacePayment;
    /**
     * 协议验收日期
     */
    @JsonProperty("agreedAcceptanceDate")
    private Long agreedAcceptanceDate;
    /**
     * 财务验收日期
     */
    @JsonProperty("financialAcceptanceDate")
    private Long financialAcceptanceDate;
    /**
     * 验收人
     */
    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;
    /**
     * 验收备注
     */
    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;
    /**
     * 验收日期
     */
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;
    /**
     * 质保金比例
     */
    @JsonProperty("retentionMoneyRatio")
    private String retentionMoneyRatio;
    /**
     * 质保金金额
     */
    @JsonProperty("retentionMoneyAmount")
    private String retentionMoneyAmount;
    /**
     * 质保期开始日期
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;
    /**
     * 质保期结束日期
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;
    /**
     * 合同归档
     */
    @JsonProperty("isArchived")
    private String isArchived;
    /**
     * 利润率
     */
    @JsonProperty("profit")
    private String profit;
    /**
     * 合同内容描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 售前支持人员
     */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;
    /**
     * 商机对接人员
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;
    /**
     * 方案编制人员
     */
    @JsonProperty("proposalProducer")
    private String proposalProducer;
    /**
     * 协助人员
     */
    @JsonProperty("assistingUser")
    private String assistingUser;
    /**
     * 有效标志
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 付款说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /**
     * 报价是否含税
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    /**
     * 行业类型（数字字典）
     */
    @JsonProperty("industryType")
    private String industryType;
    /**
     * 是否需要垫资 1是 0否
     */
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;
    /**
     * 是否需要印章
     */
    @JsonProperty("isStamp")
    private Integer isStamp;
    /**
     * 是否需要领用空白章 1是 0否
     */
    @JsonProperty("isStampType")
    private String isStampType;
    /**
     * 盖章备注
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    /**
     * 利润额
     */
    @JsonProperty("profitAmount")
    private String profitAmount;
    /**
     * 是否需要外包 1是 0否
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
     * 付款方式类型（数字字典）
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /**
     * 合同级别
     */
    @JsonProperty("contractLevel")
    private String contractLevel;
    /**
     * 合同开票类型（普票、专票）
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 产品明细（一对多）
     */
    private List<RkContractProductUpForm> productList;
    /**
     * 附件列表（一对多）
     */
    private List<RkAttachmentUpForm> attachmentList;

    private List<RkContractPaymentVO> paymentList;

    /**
     * 税费（一对多）
     */
    private List<RkContractTaxUpForm> taxList;

    /**
     * 成本金额
     */
    @JsonProperty("costAmount")
    private String costAmount;
    /**
     * 成本报价是否含税
     */
    @JsonProperty("costIsMoreTax")
    private String costIsMoreTax;
    /**
     * 成本税率
     */
    @JsonProperty("costTaxRate")
    private String costTaxRate;
    /**
     * 成本不含税金额
     */
    @JsonProperty("costAmountExcludingTax")
    private String costAmountExcludingTax;
    /**
     * 成本税额
     */
    @JsonProperty("costTaxAmount")
    private String costTaxAmount;
    /**
     * 销售联系人id
     */
    @JsonProperty("salesLiaison")
    private String salesLiaison;
    /**
     * 销售联系人名称
     */
    @JsonProperty("salesLiaisonName")
    private String salesLiaisonName;
    /**
     * 联系人公司
     */
    @JsonProperty("liaisonCompany")
    private String liaisonCompany;
    /**
     * 联系人部门
     */
    @JsonProperty("liaisonDepartment")
    private String liaisonDepartment;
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
     * 是否上报代理
     */
    @JsonProperty("isReportAgent")
    private String isReportAgent;
    /**
     * 是否包含参数
     */
    @JsonProperty("isContainParameter")
    private String isContainParameter;
    /**
     * 对接开支
     */
    @JsonProperty("interfaceOtherFee")
    private String interfaceOtherFee;
    /**
     * 邮寄地址
     */
    @JsonProperty("mailingAddress")
    private String mailingAddress;
    /**
     * 邮寄回执
     */
    @JsonProperty("mailingReceipt")
    private String mailingReceipt;
    /**
     * 合同数量
     */
    @JsonProperty("contractNumber")
    private Integer contractNumber;
    /**
     * 签约人
     */
    @JsonProperty("signUserId")
    private String signUserId;
    /**
     * 商机id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;
    /**
     * 报价Id
     */
    @JsonProperty("quotationId")
    private String quotationId;
    /**
     * 报价利润率id
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    /**
     * 投标状态
     */
    @JsonProperty("biddingStatus")
    private String biddingStatus;
    /**
     * 合同签约状态
     */
    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;
    /**
     * 预计首款日期
     */
    @JsonProperty("expectedDepositeDate")
    private Long expectedDepositeDate;
    /**
     * 客户所在地
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    /**
     * 选择无合同id
     */
    @JsonProperty("noContractId")
    private String noContractId;
    /**
     * 自动生成合同编码
     */
    @JsonProperty("autoContractCode")
    private Boolean autoContractCode;
    /**
     * 销售所属公司id
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    /**
     * 创建人所属公司
     */
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    /**
     * 销售所属平台公司id
     */
    @JsonProperty("salerPlatFormCompanyId")
    private String salerPlatFormCompanyId;
    /**
     * 客户id集合
     */
    @JsonProperty("customerIds")
    private String customerIds;
    /**
     * 是否属于定制化产品
     */
    @JsonProperty("isCustomMade")
    private String isCustomMade;
    /**
     * 产品线
     */
    @JsonProperty("productLine")
    private String productLine;
    /**
     * 是否需要垫款
     */
    @JsonProperty("isAdvancePayment")
    private String isAdvancePayment;
    /**
     * 审批人员
     */
    @JsonProperty("approver")
    private String approver;
    /**
     * 是否需要部门领导审批
     */
    @JsonProperty("isDepartLeader")
    private String isDepartLeader;
    /**
     * 是否存在他厂商
     */
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;
    /**
     * 交货周期
     */
    @JsonProperty("deliveryCycle")
    private String deliveryCycle;
    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;
    /**
     * 行业指导价id
     */
    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;
    /**
     * 行业指导价名称
     */
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;
    /**
     * 双签附件
     */
    @JsonProperty("doubleSignedAttachmentList")
    private List<RkAttachmentUpForm> doubleSignedAttachmentList;
    /**
     * 乙方
     */
    @JsonProperty("partyB")
    private String partyB;
    /**
     * 乙方名称
     */
    @JsonProperty("partyBName")
    private String partyBName;
    /**
     * 是否委托结算
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;
    /**
     * 内部合同id
     */
    @JsonProperty("internalContractId")
    private String internalContractId;
    /**
     * 是否内部合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;
    /**
     * 内部合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * 所属责任方
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     * 内部合同申请人
     */
    @JsonProperty("internalContractApplyUser")
    private String internalContractApplyUser;
    /**
     * 采购计划
     */
    @JsonProperty("purchasePlanList")
    private List<OaContractPurchasePlanEntity> purchasePlanList;
    /**
     * 是否跨区域
     */
    @JsonProperty("isCrossRegion")
    private String isCrossRegion;
    /**
     * 变化利润
     */
    @JsonProperty("profitChangeAmount")
    private BigDecimal profitChangeAmount;

}
