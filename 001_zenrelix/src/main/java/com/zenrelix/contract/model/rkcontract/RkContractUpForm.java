/*
 * Holds the fields of a contract create or update request, bound from JSON by Jackson, with Lombok
 * generating the accessors. Most fields are scalars whose JSON keys come from @JsonProperty. The
 * rest are nested lists of products, attachments, payments and tax rows. Money values are mostly
 * kept as strings, except two BigDecimal fields. Dates are Long values. Any key missing from the
 * request leaves its wrapper field null. The exception is the primitive change-flow flag, which
 * starts false.
 */
package com.zenrelix.contract.model.rkcontract;

import com.baomidou.mybatisplus.annotation.TableField;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductUpForm;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkContractUpForm {
    private String id;
    // 是否变更金额
    @JsonProperty("isChangeAmout")
    private Boolean isChangeAmout;
    // 变更金额
    @JsonProperty("changeAmout")
    private String changeAmout;
    // 变更原因
    @JsonProperty("changeReason")
    private String changeReason;
    //合同所属公司
    @JsonProperty("organizeIdTree")
    private List<String> departmentTree;
    //销售合同关联客户信息
    @JsonProperty("customerId")
    private String customerId;
    //是否为补充协议
    @JsonProperty("isSupplement")
    private String isSupplement;
    /** 主合同id */
    @JsonProperty("masterId")
    private String masterId;
    //特殊合同类型
    @JsonProperty("specialType")
    private String specialType;
    //合同名称
    @JsonProperty("contractName")
    private String contractName;
    //合同编号
    @JsonProperty("contractCode")
    private String contractCode;
    //是否有代理商
    @JsonProperty("isAgent")
    private String isAgent;
    //代理商信息
    @JsonProperty("agentId")
    private String agentId;
    //签订日期
    @JsonProperty("signDate")
    private Long signDate;
    //合同金额
    @JsonProperty("contractAmount")
    private String contractAmount;
    //未税金额(元)
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    /**
     * Tax rate and the amount fields below are plain strings, so Jackson accepts any JSON text or
     * number here without checking its range or format. Any arithmetic on them must parse them
     * first. In contrast, amountExcludingTax above is bound straight into a BigDecimal.
     */
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;

    /**
     * Tax amount is kept as text, like the contract amount and tax rate. Nothing in this form
     * checks that the three values agree with each other.
     */
    @JsonProperty("contractTaxAmount")
    private String contractTaxAmount;
    /**
     * 销售人员
     */
    @JsonProperty("salerId")
    private String salerId;
    /**
     * 签约主体
     */
    @JsonProperty("department")
    private String department;
    /**
     * 区域/战区
     */
    @JsonProperty("region")
    private String region;
    /**
     * 质保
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
     * 回款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * 是否有过户费
     */
    @JsonProperty("isReplacePayment")
    private Integer isReplacePayment;
    /**
     * 约定验收日期
     */
    @JsonProperty("agreedAcceptanceDate")
    private Long agreedAcceptanceDate;
    /**
     * 实际验收日期
     */
    @JsonProperty("financialAcceptanceDate")
    private Long financialAcceptanceDate;
    /**
     * 验收人员
     */
    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;
    /**
     * 验收情况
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
     * 质保开始时间
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;
    /**
     * 质保结束时间
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;
    /**
     * 归档状态
     */
    @JsonProperty("isArchived")
    private String isArchived;
    /**
     * 档案分类
     */
    @JsonProperty("fileClassification")
    private String fileClassification;
    /**
     * 毛利润
     */
    @JsonProperty("profit")
    private String profit;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 商务接口人
     */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;
    /**
     * 转化商机时的商务接口
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;
    /**
     * 方案制作人
     */
    @JsonProperty("proposalProducer")
    private String proposalProducer;
    /**
     * 协助人员
     */
    @JsonProperty("assistingUser")
    private String assistingUser;
    /**
     * 启用标记
     */
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * 回款说明
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    /**
     * 是否含税
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * Bound under the key "productList" through its Lombok accessors. Jackson builds one
     * RkContractProductUpForm for each element of the JSON array. The field is null when the key
     * is absent, and an empty list when the array is empty, so callers must handle both.
     */
    private List<RkContractProductUpForm> productList;
    /** 附件 **/
    private List<RkAttachmentUpForm> attachmentList;
    //已双章附件
    @JsonProperty("doubleSignedAttachmentList")
    private List<RkAttachmentUpForm> doubleSignedAttachmentList;

    /**
     * The payment rows use RkContractPaymentVO from this package, not an UpForm type like the
     * other nested lists. They are bound the same way under "paymentList", and the field is null
     * when that key is absent.
     */
    private List<RkContractPaymentVO> paymentList;

    /**
     * Tax rows are bound under "taxList", one RkContractTaxUpForm for each array element. As with
     * the other lists, a missing key leaves this null rather than an empty list.
     */
    private List<RkContractTaxUpForm> taxList;
    //行业类型
    @JsonProperty("industryType")
    private String industryType;
    // 是否需要垫资
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;
    //是否需要盖章
    @JsonProperty("isStamp")
    private Integer isStamp;
    //盖章类型
    @JsonProperty("isStampType")
    private String isStampType;
    //预计收益率
    @JsonProperty("profitAmount")
    private String profitAmount;
    //是否转包
    @JsonProperty("isSubcontract")
    private Integer isSubcontract;
    /** 合同开始时间 **/
    @JsonProperty("startContractTime")
    private Long startContractTime;
    /** 合同结束时间 **/
    @JsonProperty("endContractTime")
    private Long endContractTime;
    /** 付款方式类型 **/
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    /** 合同分级  Grading**/
    @JsonProperty("contractLevel")
    private String contractLevel;
    //成本静态 总金额
    @JsonProperty("costAmount")
    private String costAmount;
    //成本静态 是否含税
    @JsonProperty("costIsMoreTax")
    private String costIsMoreTax;
    //成本静态 税率
    @JsonProperty("costTaxRate")
    private String costTaxRate;
    //成本静态 未税金额
    @JsonProperty("costAmountExcludingTax")
    private String costAmountExcludingTax;
    //成本静态 税额
    @JsonProperty("costTaxAmount")
    private String costTaxAmount;

    //销售接口人
    @JsonProperty("salesLiaison")
    private String salesLiaison;

    //销售接口人名称
    @JsonProperty("salesLiaisonName")
    private String salesLiaisonName;

    //销售接口人归属公司
    @JsonProperty("liaisonCompany")
    private String liaisonCompany;

    //销售接口人归属部门
    @JsonProperty("liaisonDepartment")
    private String liaisonDepartment;

    // 是否变更流程
    @JsonProperty("isChangeFlow")
    private boolean isChangeFlow = false;

    /**
     * 用友编号
     */
    @JsonProperty("yongYou")
    private String yongYou;

    /**
     * 推广方式
     */
    @JsonProperty("promotionType")
    private String promotionType;

    /**
     * 计费方式
     */
    @JsonProperty("calculationMethod")
    private Integer calculationMethod;

    /**
     * 是否上报代理商
     */
    @JsonProperty("isReportAgent")
    private String isReportAgent;

    /**
     * 是否手动输入参考字段
     */
    @JsonProperty("isContainParameter")
    private String isContainParameter;

    /**
     * 接口等其他费用
     */
    @JsonProperty("interfaceOtherFee")
    private String interfaceOtherFee;

    /**
     * 项目寄送地址
     */
    @JsonProperty("mailingAddress")
    private String mailingAddress;

    /**
     * 回执上传寄件
     */
    @JsonProperty("mailingReceipt")
    private String mailingReceipt;

    /**
     * 合同版本号
     */
    @JsonProperty("contractNumber")
    private Integer contractNumber;

    /**
     * Bound from "signUserId" as a plain string. The form does not relate it to salerId or to the
     * other user fields.
     */
    @JsonProperty("signUserId")
    private String signUserId;

    //关联商机
    @JsonProperty("opportunityId")
    private String opportunityId;
    //关联报价
    @JsonProperty("quotationId")
    private String quotationId;

    //关联利润规划报价
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;

    //公开招标确认状态
    @JsonProperty("biddingStatus")
    private String biddingStatus;

    //合同签约确认状态
    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;

    /** 预计定金支付日期 **/
    @JsonProperty("expectedDepositeDate")
    private Long expectedDepositeDate;

    //付款方地址
    @JsonProperty("customerAddress")
    private String customerAddress;
    //审批流唯一标识id
    @JsonProperty("noContractId")
    private String noContractId;

    /**
     * This amount and businessAmount below are kept as strings. Jackson therefore carries the
     * request text through unchanged, and any numeric handling happens wherever the form is read.
     */
    @JsonProperty("shallMentionAmount")
    private String shallMentionAmount;

    /**
     * Bound from "businessAmount" as text, with the same parsing caveat as the other string
     * amounts.
     */
    @JsonProperty("businessAmount")
    private String businessAmount;
    // 业务合同
    @JsonProperty("jcContractType")
    private String jcContractType;
    // 业务合同名称
    @JsonProperty("jcContractTypeName")
    private String jcContractTypeName;
    // 是否转账
    @JsonProperty("convertAccounting")
    private String convertAccounting;
    // 是否需要利润辅核
    @JsonProperty("auxiliaryAccounting")
    private String auxiliaryAccounting;
    // 会计描述(事由)
    @JsonProperty("accountingDescription")
    private String accountingDescription;
    // 是否为定制研发
    @JsonProperty("isCustomMade")
    private String isCustomMade;
    // 产品线
    @JsonProperty("productLine")
    private String productLine;
    // 是否垫资
    @JsonProperty("isAdvancePayment")
    private String isAdvancePayment;
    // 表单审批人
    @JsonProperty("approver")
    private String approver;
    // 是否需要部门负责人审核
    @JsonProperty("isDepartLeader")
    private String isDepartLeader;
    // 上游厂商
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;
    // 交付周期
    @JsonProperty("deliveryCycle")
    private String deliveryCycle;
    // 客户Ids
    @JsonProperty("customerIds")
    private String customerIds;

    // 公司ID
    @JsonProperty("companyId")
    private String companyId;
    // 销售公司ID
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    // 创建人公司ID
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;
    // 有效合同金额
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    // 上报金额所分配的产品价格ID
    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;

    // 上报金额所分配的产品价格name
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;

    /**
     * An Integer, so a missing "connectType" key gives null rather than 0. Code that unboxes it
     * must check for null first.
     */
    @JsonProperty("connectType")
    private Integer connectType;

    /**
     * Bound from "partyB", with its display text arriving separately in partyBName below. Jackson
     * does not check that the two agree.
     */
    @JsonProperty("partyB")
    private String partyB;
    /**
     * Bound from "partyBName", independent of the partyB value above.
     */
    @JsonProperty("partyBName")
    private String partyBName;

    //托管结算
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /** 关联内部合同ID */
    @JsonProperty("internalContractId")
    private String internalContractId;

    @TableField("isInternalContract")
    private String isInternalContract;

    @TableField("internalContractRemarks")
    private String internalContractRemarks;

    /**
     * Bound through the Lombok accessors as "isCrossRegion". As a String holding a flag, it
     * accepts any text the client sends.
     */
    @TableField("isCrossRegion")
    private String isCrossRegion;
}
