/*
 * Carries one contract row for a list view as a plain data holder with no behaviour of its own,
 * turned to and from JSON by Jackson. Lombok's @Data supplies the accessors, and most fields pin
 * their JSON key with @JsonProperty. Date fields are written as yyyy-MM-dd in GMT+8. A few display
 * fields carry @CustomizeSort, which pairs the field with a table column and a sort type for the
 * project's sorting utility. Three nested lists hold payment, asset ledger and tax rows.
 */
package com.zenrelix.contract.model.rkcontract;

import com.zenrelix.contract.entity.RkContractAssetsLedgerEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxInfoVO;
import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.utils.UseDictTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkContractListVO {

    private  String id;

    @JsonProperty("customerId")
    private  String customerId;

    @JsonProperty("customerName")
    private  String customerName;

    @JsonProperty("customerCode")
    private  String customerCode;

    @JsonProperty("agentType")
    private  String agentType;

    /**
     * Flags such as this are carried as raw strings exactly as set; nothing in this class parses
     * them to booleans or checks their values.
     */
    @JsonProperty("isSupplement")
    private  String isSupplement;

    @JsonProperty("masterId")
    private  String masterId;

    /**
     * 是否关联附件
     */
    @JsonProperty("isHaveAttachment")
    private  String isHaveAttachment;

    /**
     * 签章状态
     */
    @JsonProperty("doubleSignedAttachment")
    private Integer doubleSignedAttachment;

    /**
     * 状态
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * The sort maps this display text back to the enable_Mark column and sorts it through a
     * dictionary, identified by the given id and read with the ENCODE dict type, rather than by
     * the text itself.
     */
    @JsonProperty("enableMarkDesc")
    @CustomizeSort(tableFiled = "enable_Mark",sortType = CustomizeSortTypeEnum.Dictionary,dictionary = "437934151459446533",dictType = UseDictTypeEnum.ENCODE)
    private  String enableMarkDesc;

    @JsonProperty("specialType")
    private  String specialType;

    @JsonProperty("specialTypeName")
    private  String specialTypeName;

    /**
     * The sort binds contract_name to the FIRST sort type, so sorting on the displayed name goes
     * through that column.
     */
    @JsonProperty("contractName")
    @CustomizeSort(tableFiled = "contract_name",sortType = CustomizeSortTypeEnum.FIRST)
    private  String contractName;

    @JsonProperty("contractCode")
    private  String contractCode;

    @JsonProperty("isAgent")
    private  String isAgent;

    @JsonProperty("isAgentDesc")
    private  String isAgentDesc;

    @JsonProperty("agentId")
    private  String agentId;

    @JsonProperty("agentName")
    private  String agentName;

    /**
     * Amounts in this group are strings, so Jackson writes them as JSON strings with whatever
     * scale the setter received; no rounding or numeric check happens here.
     */
    @JsonProperty("returnAmount")
    private  String returnAmount;

    @JsonProperty("nextReceiveAmount")
    private  String nextReceiveAmount;

    @JsonProperty("notReturnAmount")
    private  String notReturnAmount;

    @JsonProperty("returnRatio")
    private  String returnRatio;

    @JsonProperty("actSendAmount")
    private  String actSendAmount;

    /**
     * The pattern drops the time of day and applies GMT+8, so an instant at 20:00 UTC is written
     * as the next calendar day, and parsing a yyyy-MM-dd string gives midnight GMT+8.
     */
    @JsonProperty("signDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date signDate;

    @JsonProperty("lastSendTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date lastSendTime;

    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date creatorTime;

    @JsonProperty("passTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date passTime;

    /**
     * contractAmount and contractAmountDesc are separate strings; neither is derived from the
     * other inside this class.
     */
    @JsonProperty("contractAmount")
    private  String contractAmount;

    @JsonProperty("contractAmountDesc")
    private  String contractAmountDesc;

    /**
     * Code-and-name pairs like this one are set independently, so nothing keeps the name in step
     * with the code.
     */
    @JsonProperty("customerRegion")
    private  String customerRegion;

    @JsonProperty("customerRegionName")
    private  String customerRegionName;

    @JsonProperty("managerType")
    private  String managerType;

    @JsonProperty("archivesType")
    private  String archivesType;

    @JsonProperty("creatorUserId")
    private  String creatorUserId;

    @JsonProperty("creatorUserName")
    private  String creatorUserName;

    //合同税率
    @JsonProperty("contractTaxRate")
    private  String contractTaxRate;

    //合同税额
    @JsonProperty("contractTaxAmount")
    private  String contractTaxAmount;

    //是否开票
    @JsonProperty("isInvoice")
    private Integer isInvoice;

    //开票比例
    @JsonProperty("invoiceProportion")
    private BigDecimal invoiceProportion;

    //开票金额
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;

    //销项开票金额
    @JsonProperty("saleInvoiceAmount")
    private  String saleInvoiceAmount;

    //尚未开票金额
    @JsonProperty("notSaleInvoiceAmount")
    private  String notSaleInvoiceAmount;

    //实际跟进人
    @JsonProperty("salerId")
    @CustomizeSort(tableFiled = "saler_name",sortType = CustomizeSortTypeEnum.FIRST)
    private  String salerId;

    /**
     * The salerId field above sorts on the saler_name column, so ordering by the follower id
     * actually orders by this name's column.
     */
    @JsonProperty("salerName")
    private  String salerName;

    //原始跟进人
    @JsonProperty("originalSalerId")
    private  String originalSalerId;

    @JsonProperty("originalSalerName")
    private  String originalSalerName;

    /**
     * 所属部门
     */
    @JsonProperty("department")
    private String department;

    @JsonProperty("departmentName")
    private String departmentName;

    /**
     * 所属部门树
     */
    @JsonProperty("departmentTree")
    private String departmentTree;

    @JsonProperty("departmentTreeName")
    private String departmentTreeName;

    /**
     * 所属大区
     */
    @JsonProperty("region")
    private  String region;

    @JsonProperty("regionName")
    private  String regionName;

    /**
     * 保修
     */
    @JsonProperty("warranty")
    private String warranty;

    @JsonProperty("contractType")
    private  String contractType;

    @JsonProperty("contractTypeName")
    private  String contractTypeName;

    @JsonProperty("contractTypeDesc")
    private  String contractTypeDesc;

    /**
     * Same GMT+8 date-only format as the other Date fields, so a time-of-day component is lost on
     * output.
     */
    @JsonProperty("expectedReturnTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expectedReturnTime;

    /**
     * 付款方式
     */
    @JsonProperty("paymentMethod")
    private String paymentMethod;

    /**
     * 付款方式描述
     */
    @JsonProperty("paymentDescription")
    private String paymentDescription;

    /**
     * The agreed, financial and plain acceptance dates are three independent fields; this class
     * imposes no ordering between them.
     */
    @JsonProperty("agreedAcceptanceDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date agreedAcceptanceDate;

    @JsonProperty("financialAcceptanceDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date financialAcceptanceDate;

    @JsonProperty("financialAcceptanceUser")
    private String financialAcceptanceUser;

    @JsonProperty("financialAcceptanceRemark")
    private String financialAcceptanceRemark;

    @JsonProperty("acceptanceDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date acceptanceDate;

    /**
     * 留保金比例
     */
    @JsonProperty("retentionMoneyRatio")
    private String retentionMoneyRatio;

    /**
     * 留保金金额
     */
    @JsonProperty("retentionMoneyAmount")
    private String retentionMoneyAmount;

    /**
     * 质保开始日期
     */
    @JsonProperty("warrantyStartDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date warrantyStartDate;

    /**
     * 质保结束时间
     */
    @JsonProperty("warrantyEndDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date warrantyEndDate;

    /**
     * 变更标记
     */
    @JsonProperty("isChangeNow")
    private Integer isChangeNow;

    /**
     * Kept as a string flag, unlike the Integer flags such as isChangeNow just above, so callers
     * must match the representation each field uses.
     */
    @JsonProperty("isArchived")
    private String isArchived;

    @JsonProperty("profit")
    private String profit;

    @JsonProperty("description")
    private String description;

    /**
     * 销售支持人员
     */
    @JsonProperty("salesSupportUser")
    private String salesSupportUser;

    /**
     * 机会协助人员
     */
    @JsonProperty("opportunityAssistanceUser")
    private String opportunityAssistanceUser;

    /**
     * 方案制作人员
     */
    @JsonProperty("proposalProducer")
    private String proposalProducer;

    /**
     * 不含税金额
     */
    @JsonProperty("amountExcludingTax")
    private BigDecimal amountExcludingTax;

    /**
     * 协助跟进人
     */
    @JsonProperty("assistingUser")
    private String assistingUser;

    /**
     * 合同应回款期数（计划数）
     */
    @JsonProperty("planNum")
    private Integer planNum;

    /**
     * 计划回款总金额
     */
    @JsonProperty("planTotalReturnAmount")
    private BigDecimal planTotalReturnAmount = BigDecimal.ZERO;

    /**
     * 是否逾期
     */
    @JsonProperty("isOverdue")
    private Integer isOverdue;

    /**
     * Unlike planTotalReturnAmount above, which starts at BigDecimal.ZERO and so serializes as 0
     * when unset, this amount stays null until set.
     */
    @JsonProperty("arrearsAmount")
    private BigDecimal arrearsAmount;

    /**
     * 行业类型
     */
    @JsonProperty("industryType")
    private String industryType;

    @JsonProperty("industryTypeName")
    private String industryTypeName;

    /**
     * 收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;

    @JsonProperty("incomeTypeName")
    private String incomeTypeName;

    /**
     * 是否需要垫资
     */
    @JsonProperty("isNeedPayAdvance")
    private Integer isNeedPayAdvance;

    /**
     * 合同是否盖章
     */
    @JsonProperty("isStamp")
    private Integer isStamp;

    /**
     * 是否全电子
     */
    @JsonProperty("isStampType")
    private String isStampType;

    /**
     * 实际销售毛利
     */
    @JsonProperty("profitAmount")
    private String profitAmount;

    /**
     * 是否外包
     */
    @JsonProperty("isSubcontract")
    private Integer isSubcontract;

    @JsonProperty("startContractTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Long startContractTime;

    @JsonProperty("endContractTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Long endContractTime;

    @JsonProperty("paymentMethodType")
    private String paymentMethodType;

    @JsonProperty("contractSource")
    private Integer contractSource;

    /**
     * A primitive boolean, so it is false unless set and never serializes as null; Lombok names
     * its getter isHavePaymentArrival, and the annotation keeps the key as "havePaymentArrival".
     */
    @JsonProperty("havePaymentArrival")
    private  boolean havePaymentArrival;

    /**
     * Same date-only GMT+8 format as the other Date fields.
     */
    @JsonProperty("archivedTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date archivedTime;

    @JsonProperty("salesPerson")
    private String salesPerson;

    /**
     * The sort targets company_id with the COMPANY type, so ordering by the shown company name
     * goes through the id column.
     */
    @JsonProperty("companyName")
    @CustomizeSort(tableFiled ="company_id",sortType = CustomizeSortTypeEnum.COMPANY)
    private String companyName;

    @JsonProperty("companyId")
    private String companyId;

    /**
     * Nested payment rows serialize under "paymentList"; the list is null unless set, not empty.
     */
    private List<RkContractPaymentListVO> paymentList;

	/**
	 * Holds ledger entities directly rather than view objects, so every property those entities
	 * expose to Jackson is written out inside each row.
	 */
	private List<RkContractAssetsLedgerEntity> assetsLedgerList;

    /**
     * Stored as a string; Lombok's getter is getIsUploadAcceptFile, which makes the JSON key
     * "isUploadAcceptFile".
     */
    private String isUploadAcceptFile;

    /**
     * 客户省份
     */
    private String customerProvName;

    /**
     * The cost figures in this group are strings, kept apart from the BigDecimal contract amounts,
     * so arithmetic across them needs explicit conversion.
     */
    @JsonProperty("costAmount")
    private String costAmount;

    @JsonProperty("costIsMoreTax")
    private String costIsMoreTax;

    @JsonProperty("costTaxRate")
    private String costTaxRate;

    @JsonProperty("costAmountExcludingTax")
    private String costAmountExcludingTax;

    @JsonProperty("costTaxAmount")
    private String costTaxAmount;

    /**
     * The salesLiaisonName field below sorts on sales_liaison_name with the FIRST type, while this
     * id field has no sort mapping.
     */
    @JsonProperty("salesLiaison")
    private String salesLiaison;

    /**
     * 售前图纸对接人
     */
    @JsonProperty("salesLiaisonName")
    @CustomizeSort(tableFiled = "sales_liaison_name",sortType = CustomizeSortTypeEnum.FIRST)
    private String salesLiaisonName;


    /**
     * Change and void flows each carry a task id and an Integer flow state; the two pairs are set
     * independently.
     */
    @JsonProperty("changeTaskId")
    private String changeTaskId;

    @JsonProperty("changeFlowState")
    private Integer changeFlowState;

    @JsonProperty("voidedTaskId")
    private String voidedTaskId;

    @JsonProperty("voidedFlowState")
    private Integer voidedFlowState;

    /**
     * 用友
     */
    @JsonProperty("yongYou")
    private String yongYou;

    /**
     * 推介得类型
     */
    @JsonProperty("promotionType")
    private String promotionType;

    /**
     * 是否多税率
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;

    /**
     * Per-rate tax rows serialize under "taxList" and stay null unless set.
     */
    private List<RkContractTaxInfoVO> taxList;

    /**
     * 合同内容
     */
    @JsonProperty("contractContent")
    private String contractContent;

    /**
     * 应提成金额
     */
    @JsonProperty("shallMentionAmount")
    private String shallMentionAmount;

    /**
     * 对接商机金额
     */
    @JsonProperty("businessAmount")
    private String businessAmount;

    /**
     * 交易类型
     */
    @JsonProperty("jcContractType")
    private String jcContractType;

    @JsonProperty("jcContractTypeName")
    private String jcContractTypeName;

    /**
     * Plural customer ids and names are each held in a single string rather than a list, so any
     * splitting happens outside this class.
     */
    @JsonProperty("customerIds")
    private String customerIds;

    @JsonProperty("customerNames")
    private String customerNames;

    @JsonProperty("salerCompanyId")
    private String salerCompanyId;

    /**
     * Like companyName, this sorts on the company id column (saler_company_id) with the COMPANY
     * type instead of on the displayed name.
     */
    @JsonProperty("salerCompanyName")
    @CustomizeSort(tableFiled = "saler_company_id",sortType = CustomizeSortTypeEnum.COMPANY)
    private String salerCompanyName;

    /**
     * 平台组织id
     */
    @JsonProperty("salerPlatFormCompanyId")
    private String salerPlatFormCompanyId;

    /**
     * 产品线对应orgId
     */
    @JsonProperty("productLine")
    private String productLine;

    /**
     * 有效合同金额
     */
    @JsonProperty("validContractAmount")
    private BigDecimal validContractAmount;

    /**
     * 客户合同类型
     */
    @JsonProperty("connectType")
    private Integer connectType;

    /**
     * 乙方
     */
    @JsonProperty("partyB")
    private String partyB;
    
    /**
     * Name shown for the partyB id above; as with the other id and name pairs, this class does not
     * link the two values.
     */
    @JsonProperty("partyBName")
    private String partyBName;

    /**
     * 是否信任结算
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
     * nc号
     */
    @JsonProperty("ncCode")
    private String ncCode;

    /**
     * 所有确认收益
     */
    @JsonProperty("allConfirmIncome")
    private BigDecimal allConfirmIncome;

    /**
     * 是否销售领导
     */
    @JsonProperty("isSealerLeader")
    private String isSealerLeader;

    /**
     * 是否存在回款调整记录
     */
    @JsonProperty("isReturnAmountRecord")
    private String isReturnAmountRecord;

    /**
     * 是否已填写项目
     */
    @JsonProperty("isHaveProject")
    private String isHaveProject;

    /**
     * 结算状态
     */
    @JsonProperty("settlementStatus")
    private String settlementStatus;

    /**
     * 结算状态NAME
     */
    @JsonProperty("settlementStatusDesc")
    private String settlementStatusDesc;

    /**
     * 基础服务费率
     */
    @JsonProperty("baseFeeRate")
    private BigDecimal baseFeeRate;

    /**
     * 基础服务费金额
     */
    @JsonProperty("baseFeeAmount")
    private BigDecimal baseFeeAmount;

    /**
     * 考核基础额
     */
    @JsonProperty("thisBaseAmount")
    private BigDecimal thisBaseAmount;

    /**
     * 结算金额
     */
    @JsonProperty("settlementAmount")
    private BigDecimal settlementAmount;

    /**
     * 未结算金额
     */
    @JsonProperty("notSettlementAmount")
    private BigDecimal notSettlementAmount;

    /**
     * 是否调账
     */
    @JsonProperty("isAdjust")
    private String isAdjust;

    /**
     * 是否跨大区
     */
    @JsonProperty("isCrossRegion")
    private String isCrossRegion;

}
