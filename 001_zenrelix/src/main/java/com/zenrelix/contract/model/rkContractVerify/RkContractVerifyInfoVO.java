/*
 * Carries one contract's detail record as a flat, mutable data holder that Jackson writes to or
 * reads from JSON, with no logic of its own. Lombok generates the accessors, and most fields use
 * @JsonProperty to pin their JSON key. Next to scalar fields for customer, agent, amounts, tax,
 * cost, archiving, signing and internal-contract data, it holds lists of payment rows, tax rows,
 * attachments, customer entities and purchase-plan entities. Code that builds it sets every value
 * through the setters, and nothing here derives one field from another.
 */
package com.zenrelix.contract.model.rkContractVerify;

import com.zenrelix.contract.entity.OaContractCustomerEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkContractVerifyInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("customerRegion")
    private String customerRegion;

    //是否有扫描件
    @JsonProperty("isHaveAttachment")
    private Integer isHaveAttachment;

    //是否有双签扫描件
    @JsonProperty("doubleSignedAttachment")
    private Integer doubleSignedAttachment;

    //状态
    @JsonProperty("enableMark")
    private String enableMark;
    /**
     * The description is a separate field from enableMark and is not computed here, so the caller
     * must fill both or the JSON can show a code with no text.
     */
    @JsonProperty("enableMarkDesc")
    private String enableMarkDesc;
    @JsonProperty("isSupplement")
    private String isSupplement;
    @JsonProperty("masterId")
    private String masterId;
    @JsonProperty("specialType")
    private String specialType;
    /**额外修改字段*/
    @JsonProperty("contractName")
    private String contractName;
    @JsonProperty("contractCode")
    private String contractCode;
    @JsonProperty("isAgent")
    private String isAgent;
    @JsonProperty("agentId")
    private String agentId;
    @JsonProperty("agentName")
    private String agentName;
    @JsonProperty("agentType")
    private String agentType;
    /**
     * Dates such as this are plain Long numbers, so whatever epoch unit the caller stores goes
     * into JSON unchanged, with no formatting in this class.
     */
    @JsonProperty("signDate")
    private Long signDate;
    /**
     * Money and rate values like this one are Strings, so they are not parsed or checked as
     * numbers here and can hold any text, including an empty string.
     */
    @JsonProperty("contractAmount")
    private String contractAmount;
    @JsonProperty("contractTaxRate")
    private String contractTaxRate;
    @JsonProperty("contractTaxAmount")
    private String contractTaxAmount;
    @JsonProperty("salerId")
    private String salerId;
    @JsonProperty("salerName")
    private String salerName;
    @JsonProperty("department")
    private String department;
    @JsonProperty("departmentName")
    private String departmentName;
    /**
     * A null list and an empty list serialize differently, so consumers of the JSON may need to
     * handle both.
     */
    @JsonProperty("departmentTree")
    private List<String> departmentTree;
    @JsonProperty("region")
    private String region;
    @JsonProperty("regionName")
    private String regionName;
    @JsonProperty("warranty")
    private String warranty;
    @JsonProperty("contractType")
    private String contractType;
    @JsonProperty("incomeType")
    private String incomeType;
    @JsonProperty("incomeTypeName")
    private String incomeTypeName;
    @JsonProperty("incomeTypeDesc")
    private String incomeTypeDesc;
    @JsonProperty("industryType")
    private String industryType;
    @JsonProperty("industryTypeDesc")
    private String industryTypeDesc;
    @JsonProperty("contractTypeDesc")
    private String contractTypeDesc;
    @JsonProperty("expectedReturnTime")
    private Long expectedReturnTime;
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * Flags such as this use boxed Integer, so null means not set and is kept apart from 0.
     */
    @JsonProperty("isReplacePayment")
    private Integer isReplacePayment;
    @JsonProperty("agreedAcceptanceDate")
    private Long agreedAcceptanceDate;
    @JsonProperty("financialAcceptanceDate")
    private Long financialAcceptanceDate;
    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;
    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;
    /**终验日期*/
    @JsonProperty("acceptanceDate")
    private Long acceptanceDate;
    @JsonProperty("retentionMoneyRatio")
    private String retentionMoneyRatio;
    @JsonProperty("retentionMoneyAmount")
    private String retentionMoneyAmount;
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;

    /**
     * Nothing here checks that the end date comes after warrantyStartDate, so a reversed range
     * passes through as it was set.
     */
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;
    /**
     * 是否归档
     */
    @JsonProperty("isArchived")
    private String isArchived;
    /**
     * 归档人
     */
    @JsonProperty("archivedBy")
    private String archivedBy;
    /**
     * 归档人名称
     */
    @JsonProperty("archivedByDesc")
    private String archivedByDesc;
    /**
     * 归档时间
     */
    @JsonProperty("archivedTime")
    private Date archivedTime;

    /**
     * BigDecimal equality depends on scale, so in the generated equals a value of 1.0 does not
     * match 1.00, and two otherwise identical instances compare unequal.
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;
    @JsonProperty("profit")
    private String profit;
    @JsonProperty("description")
    private String description;
    /**
     * 商务支持
     */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;
    /**
     * 商机协助
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;
    /**
     * 方案制作人
     */
    @JsonProperty("proposalProducer")
    private String proposalProducer;
    /**
     * 配合人
     */
    @JsonProperty("assistingUser")
    private String assistingUser;
    /**库存地Id*/
    @JsonProperty("archivedLocation")
    private String archivedLocation;
    /**库存地名称*/
    @JsonProperty("archivedLocationDesc")
    private String archivedLocationDesc;
    /**箱号*/
    @JsonProperty("archivedBoxNumber")
    private String archivedBoxNumber;
    /**批次号*/
    @JsonProperty("archivedBatch")
    private String archivedBatch;
    /**数量*/
    @JsonProperty("archivedVolume")
    private String archivedVolume;
    /**归档备注*/
    @JsonProperty("archivedRemark")
    private String archivedRemark;
    /**条件回款信息*/
    @JsonProperty("paymentJson")
    private String paymentJson;

    /* 下询价单数量*/
    @JsonProperty("projectCount")
    private long projectCount;

    /**
     * The projectCount field just above is a primitive long, so it defaults to 0 and is always
     * written as a number, never null, unlike this boxed counter.
     */
    @JsonProperty("planNum")
    private Integer planNum;

    @JsonProperty("isOverdue")
    private Integer isOverdue;

    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount;

    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * This starts at BigDecimal.ZERO rather than null, so a fresh instance reports 0 and a running
     * sum can begin from the getter. BigDecimal is immutable, so each addition returns a new value
     * that must be passed back through the setter, and the setter can still store null.
     */
    @JsonProperty("planTotalAmount")
    private BigDecimal planTotalAmount = BigDecimal.ZERO;
    //实际回款总额
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;
    //实际回款进度
    @JsonProperty("returnRatio")
    private BigDecimal returnRatio;

    //创建人id
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * This creation time and contractCreatorTime further down are independent fields, and neither
     * is filled from the other.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;



    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    private List<RkContractPaymentListVO> paymentList;
    /**
     * This list is stored without reference to isMoreTax, so the flag and the number of tax rows
     * can disagree if the caller sets them inconsistently.
     */
    private List<RkContractTaxInfoVO> taxList;
    //是否垫资
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;
    //是否盖章
    @JsonProperty("isStamp")
    private Integer isStamp;
    //章类型
    @JsonProperty("isStampType")
    private String isStampType;
    //利润额
    @JsonProperty("profitAmount")
    private String profitAmount;
    //是否报备分包
    @JsonProperty("isSubcontract")
    private Integer isSubcontract;

    //合同期限开始时间
    @JsonProperty("startContractTime")
    private Long startContractTime;
    //合同期限结束时间
    @JsonProperty("endContractTime")
    private Long endContractTime;
    //创建时间
    @JsonProperty("contractCreatorTime")
    private Long contractCreatorTime;
    //付款方式类型
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    //合同层级
    @JsonProperty("contractLevel")
    private String contractLevel;
    //合同层级名称
    @JsonProperty("contractLevelName")
    private String contractLevelName;
    //开票主体
    @JsonProperty("invoiceType")
    private String invoiceType;
    //开票主体名称
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    //成本金额
    @JsonProperty("costAmount")
    private String costAmount;
    //成本税价来源 1：是 0：否
    @JsonProperty("costIsMoreTax")
    private Integer costIsMoreTax;
    //成本纳税人比例
    @JsonProperty("costTaxRate")
    private String costTaxRate;

    //成本未税额
    @JsonProperty("costAmountExcludingTax")
    private BigDecimal costAmountExcludingTax;
    //成本税额
    @JsonProperty("costTaxAmount")
    private String costTaxAmount;
    //商务联系人
    @JsonProperty("salesLiaison")
    private String salesLiaison;
    //商务联系人名称
    @JsonProperty("salesLiaisonName")
    private String salesLiaisonName;
    //对公推广合同
    @JsonProperty("promotionType")
    private String promotionType;
    /**
     * The name and code pair, like the other name fields, is filled by the caller, and a lookup
     * result is not cached here.
     */
    @JsonProperty("promotionTypeName")
    private String promotionTypeName;
    /**
     * 变更信息
     */
    @JsonProperty("updateRemark")
    private String updateRemark;
    /**
     * 作废信息
     */
    @JsonProperty("voidedRemark")
    private String voidedRemark;
    /**
     * 计算方式
     */
    @JsonProperty("calculationMethod")
    private Integer calculationMethod;
    /**
     * The code and its display name are two separate setters, and the class does not keep them
     * consistent.
     */
    @JsonProperty("changeAboutName")
    private String changeAboutName;
    @JsonProperty("changeAbout")
    private String changeAbout;
    /**
     * 合同系统id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 是否需要代理报备
     */
    @JsonProperty("isReportAgent")
    private String isReportAgent;
    /**
     * 是否包含打包费
     */
    @JsonProperty("isContainParameter")
    private String isContainParameter;
    /**
     * 接口其余费用
     */
    @JsonProperty("interfaceOtherFee")
    private String interfaceOtherFee;
    /**
     * 邮寄地址
     */
    @JsonProperty("mailingAddress")
    private String mailingAddress;
    /**
     * 是否有邮寄回执
     */
    @JsonProperty("mailingReceipt")
    private String mailingReceipt;
    /**
     * This is a boxed Integer, so an unset count stays null in JSON instead of becoming 0.
     */
    @JsonProperty("contractNumber")
    private Integer contractNumber;
    @JsonProperty("signUserId")
    private String signUserId;
    @JsonProperty("signUserName")
    private String signUserName;
    @JsonProperty("opportunityId")
    private String opportunityId;
    @JsonProperty("opportunityName")
    private String opportunityName;
    @JsonProperty("quotationId")
    private String quotationId;
    @JsonProperty("quotationName")
    private String quotationName;
    /**
     *商家报价单
     */
    @JsonProperty("quotationProfitId")
    private String quotationProfitId;
    @JsonProperty("quotationProfitName")
    private String quotationProfitName;
    @JsonProperty("biddingStatus")
    private String biddingStatus;
    @JsonProperty("biddingStatusName")
    private String biddingStatusName;

    @JsonProperty("contractSigningStatus")
    private String contractSigningStatus;
    @JsonProperty("contractSigningStatusName")
    private String contractSigningStatusName;
    @JsonProperty("expectedDepositeDate")
    private Long expectedDepositeDate;
    @JsonProperty("customerAddress")
    private String customerAddress;
    @JsonProperty("customerAddressName")
    private String customerAddressName;

    @JsonProperty("noContractId")
    private String noContractId;
    @JsonProperty("noContractName")
    private String noContractName;
    /**
     *关联审批流程 id 相当于关联的报备id
     */
    @JsonProperty("noContractAssociationId")
    private String noContractAssociationId;
    /**
     * This company id and the saler and creator company ids below are three independent values,
     * and none is copied from another.
     */
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("salerCompanyId")
    private String salerCompanyId;
    @JsonProperty("creatorCompanyId")
    private String creatorCompanyId;

    /**
     * 客户Id(多)
     */
    @JsonProperty("customerIds")
    private String customerIds;

    /**
     * 客户(多)
     */
    @JsonProperty("customerNames")
    private String customerNames;

    /**
     * 合同形式 是/否
     */
    @JsonProperty("isCustomMade")
    private String isCustomMade;

    /**
     * 产品线
     */
    @JsonProperty("productLine")
    private String productLine;

    /**
     * 是否垫资
     */
    @JsonProperty("isAdvancePayment")
    private String isAdvancePayment;

    @JsonProperty("approver")
    private String approver;

    @JsonProperty("isDepartLeader")
    private String isDepartLeader;

    /**
     *他司设备厂商
     */
    @JsonProperty("hisManufacturer")
    private String hisManufacturer;

    /**
     *发货周期
     */
    @JsonProperty("deliveryCycle")
    private String deliveryCycle;

    /**
     *合同客户
     */
    @JsonProperty("customerList")
    private List<OaContractCustomerEntity> customerList;

    /**
     *有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    @JsonProperty("reportingProductPriceId")
    private String reportingProductPriceId;
    @JsonProperty("reportingProductPriceName")
    private String reportingProductPriceName;

    private List<RkAttachmentCrForm> attachmentList;

    /**
     * The integer doubleSignedAttachment flag is not derived from this list, so a caller can set
     * the flag to 1 while leaving the list null or empty.
     */
    @JsonProperty("doubleSignedAttachmentList")
    private List<RkAttachmentCrForm> doubleSignedAttachmentList;

    /**
     * Party B's id and display name are set separately, so changing one does not update the other.
     */
    @JsonProperty("partyB")
    private String partyB;
    @JsonProperty("partyBName")
    private String partyBName;

    /**
     *是否此合同为信托结算合同
     */
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;

    /**
     *内部合同id
     */
    @JsonProperty("internalContractId")
    private String internalContractId;

    /**
     *是否是内部合同
     */
    @JsonProperty("isInternalContract")
    private String isInternalContract;

    /**
     *内部合同备注
     */
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;

    /**
     *服务部门管理人
     */
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;

    /**
     *内部合同申请人
     */
    @JsonProperty("internalContractApplyUser")
    private String internalContractApplyUser;


    /**
     * Entity objects are placed in the response as they are, so their own Jackson annotations and
     * field set decide what this list contributes to the JSON.
     */
    @JsonProperty("purchasePlanList")
    private List<OaContractPurchasePlanEntity> purchasePlanList;


    /**
     * 是否跨区销售
     */
    @JsonProperty("isCrossRegion")
    private String isCrossRegion;


    /**
     * This has no default value, unlike planTotalAmount, so an unset change amount is written as
     * null rather than zero.
     */
    @JsonProperty("profitChangeAmount")
    private BigDecimal profitChangeAmount;


}
