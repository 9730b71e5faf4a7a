/*
 * Receives the JSON body for sending a contract through a workflow step. Jackson creates the
 * object and binds each key onto the matching field, and the workflow-task fields inherited from
 * FlowTaskRequest arrive in the same object. No method here checks or computes anything, so
 * keeping related values consistent is up to whatever code reads the form, for example
 * contractAmount against amountExcludingTax plus contractTaxAmount, or taxList against isMoreTax.
 * Flags and amounts do not share one type: isMoreTax is an Integer while costIsMoreTax is a
 * String, and contractAmount is a BigDecimal while costAmount is a String, so code comparing them
 * must convert first. Dates such as signDate and warrantyEndDate are plain Long values, so no date
 * format applies during binding, and no ordering check such as start before end is made.
 */
package com.zenrelix.contract.model.rkContractVerify;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductCrForm;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Data
public class RkContractVerifyCrForm extends FlowTaskRequest {
    /**
     * 候选人
     */
    private Map<String, List<String>> candidateList;

    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 是否补充协议
     */
    @JsonProperty("isSupplement")
    private String isSupplement;

    /**
     * 补充协议主合同id
     */
    @JsonProperty("masterId")
    private String masterId;

    /**
     * 主合同特例类型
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
     * 合同金额
     */
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;

    /**
     * 合同税率
     */
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;

    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    /**
     * 合同税额
     */
    @JsonProperty("contractTaxAmount")
    private BigDecimal contractTaxAmount;

    /**
     * 归属销售
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * 部门id
     */
    @JsonProperty("department")
    private String department;

    /**
     * 部门名称
     */
    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * 大部门名
     */
    @JsonProperty("departmentOneName")
    private String departmentOneName;

    /**
     * 部门路径
     */
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;

    /**
     * 归属区域
     */
    @JsonProperty("region")
    private String region;

    /**
     * 质保金（%）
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
     * 财务验收人
     */
    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;

    /**
     * 财务验收备注
     */
    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;

    /**
     * 技术验收日期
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
    private BigDecimal retentionMoneyAmount;

    /**
     * 质保起始日期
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
     * 毛利率
     */
    @JsonProperty("profit")
    private String profit;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 销售支持人
     */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;

    /**
     * 商机协助人
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;

    /**
     * 方案制作人
     */
    @JsonProperty("proposalProducer")
    private String proposalProducer;

    /**
     * 协办负责
     */
    @JsonProperty("assistingUser")
    private String assistingUser;

    /**
     * 合同公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 状态
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * 合同产品列表
     */
    private List<RkContractProductCrForm> productList;

    /**
     * 上传附件
     */
    private List<RkAttachmentCrForm> attachmentList;

    /**
     * 回款明细
     */
    @JsonProperty("paymentJson")
    private String paymentJson;

    /**
     * 回款给予描述
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * 是否更换回款方式，0否，1是
     */
    @JsonProperty("isReplacePayment")
    private Integer isReplacePayment;

    /**
     * 行业类别 字典id
     */
    @JsonProperty("industryType")
    private String industryType;

    /**
     * 是否多税率 0否 1是
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * 回款计划列表
     */
    private List<RkContractPaymentVO> paymentList;
    /**
     * 税率列表
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 成本税率列表
     */
    private List<RkContractTaxInfoVO> costTaxList;

    /**
     * 是否需要垫款
     */
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;

    /**
     * 盖章
     */
    @JsonProperty("isStamp")
    private Integer isStamp;

    /**
     * Kept as a String under the key isStampType, separate from the Integer isStamp above it and
     * from stampTypeName below. The class ties none of the three together, so a request may set
     * isStamp to 1 while this stays null, and any reader must allow for that combination.
     */
    @JsonProperty("isStampType")
    private String isStampType;

    /**
     * Bound on its own, apart from isStampType. Nothing here derives this name from that value, so
     * a client that changes one without the other leaves the pair out of step when the form is
     * read.
     */
    @JsonProperty("stampTypeName")
    private String stampTypeName;

    /**
     * 项目利润额
     */
    @JsonProperty("profitAmount")
    private String profitAmount;

    /**
     * 是否分包 0,否 1,是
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
     * 付款方式分类
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    /**
     * 合同等级 1-4
     */
    @JsonProperty("contractLevel")
    private String contractLevel;

    /**
     * 合同寄送方式(1纸质， 2照片)
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 成本金额
     */
    @JsonProperty("costAmount")
    private String costAmount;


    /**
     * 成本是否多税率 0否 1是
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
     * 对接销售
     */
    @JsonProperty("salesLiaison")
    private String salesLiaison;

    /**
     * Paired by name with salesLiaison but filled separately from the request. A missing key
     * leaves it null even when salesLiaison is present, because this class does no lookup to fill
     * one from the other.
     */
    @JsonProperty("salesLiaisonName")
    private String salesLiaisonName;

    /**
     * 对接销售公司
     */
    @JsonProperty("liaisonCompany")
    private String liaisonCompany;

    /**
     * 对接部门
     */
    @JsonProperty("liaisonDepartment")
    private String liaisonDepartment;

    /**
     * 提成方式
     */
    @JsonProperty("promotionType")
    private String promotionType;

    /**
     * 算法 0：实际成本（默认）1：项目利润额 2：产品利润额
     */
    @JsonProperty("calculationMethod")
    private Integer calculationMethod;

    /**
     * 是否报备代理商 0-否，1-是
     */
    @JsonProperty("isReportAgent")
    private String isReportAgent;

    /**
     * 是否含参数接口 0-否，1-是
     */
    @JsonProperty("isContainParameter")
    private String isContainParameter;

    /**
     * 是否有其他费用 0-否，1-是
     */
    @JsonProperty("interfaceOtherFee")
    private String interfaceOtherFee;

    /**
     * 寄送地址
     */
    @JsonProperty("mailingAddress")
    private String mailingAddress;


    /**
     * 寄送详细地址
     */
    @JsonProperty("mailingReceipt")
    private String mailingReceipt;

    /**
     * 合同份数
     */
    @JsonProperty("contractNumber")
    private Integer contractNumber;

    /**
     * 前端签订人
     */
    @JsonProperty("signUserId")
    private String signUserId;

    /**
     * 商机id
     */
    @JsonProperty("opportunityId")
    private String opportunityId;

    /**
     * 报价id
     */
    @JsonProperty("quotationId")
    private String quotationId;

    /**
     * 报价利润
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    /**
     * 标讯状态
     */
    @JsonProperty("biddingStatus")
    private String biddingStatus;

    /**
     * 合同签约状态
     */
    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;

    /**
     * 预计到账日期
     */
    @JsonProperty("expectedDepositeDate")
    private Long expectedDepositeDate;


    /**
     * 客户地址
     */
    @JsonProperty("customerAddress")
    private String customerAddress;

    /**
     * true 启用条码 false 手写
     */
    @JsonProperty("autoContractCode")
    private Boolean autoContractCode;

    /**
     * 无需合同id
     */
    @JsonProperty("noContractId")
    private String noContractId;

    /**
     * 归属销售公司id
     */
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    /**
     * A plain String bound from creatorCompanyId and held next to salerCompanyId and
     * salerPlatFormCompanyId. The form carries all three side by side and has no rule that they
     * agree or that any of them is set.
     */
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    /**
     * The key keeps the capital F in salerPlatFormCompanyId. Jackson matches keys case-sensitively
     * by default, so a client sending salerPlatformCompanyId would not fill this field, and it
     * would stay null.
     */
    @JsonProperty("salerPlatFormCompanyId")
    private String salerPlatFormCompanyId;

    /**
     * 是否定制0:否 1:是
     */
    @JsonProperty("isCustomMade")
    private String isCustomMade;

    /**
     * 产品线
     */
    @JsonProperty("productLine")
    private String productLine;

    /**
     * 是否预付0:否 1:是
     */
    @JsonProperty("isAdvancePayment")
    private String isAdvancePayment;

    /**
     * 审批人
     */
    @JsonProperty("approver")
    private String approver;

    /**
     * 审批人是否是主管
     */
    @JsonProperty("isDepartLeader")
    private String isDepartLeader;

    /**
     * 是否信创：1：是。0：不是
     */
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;

    /**
     * 产品交付周期
     */
    @JsonProperty("deliveryCycle")
    private String deliveryCycle;


    /**
     * 分客户id
     */
    @JsonProperty("customerIds")
    private String customerIds;

    /**
     * 有效合同额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * 定价选择id
     */
    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;

    /**
     * 定价选择名称
     */
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;

    /**
     * 双签合同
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
     * 是否照实结算 1照实结算 0否
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     * 内对合同Id合集
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     * 是否为内对合同 1是 0否
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     * 内对合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * 服务部经理
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     * 服务直客经理
     */
    @JsonProperty("internalContractApplyUser")
    private String internalContractApplyUser;

    /**
     * 合同采购计划
     */
    @JsonProperty("purchasePlanList")
    private List<OaContractPurchasePlanEntity> purchasePlanList;

    /**
     * 是否跨区域 0否 1是
     */
    @JsonProperty("isCrossRegion")
    private String isCrossRegion;

    /**
     * 利润变动金额
     */
    @JsonProperty("profitChangeAmount")
    private BigDecimal profitChangeAmount;

}
