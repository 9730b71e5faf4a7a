/*
 * Maps one row of the rk_contract table to a MyBatis-Plus entity, and Lombok @Data generates its
 * getters, setters, equals, hashCode and toString. Each field whose @TableField names a column is
 * read and written by the mapper. Fields marked exist = false are left out of generated SQL and
 * carry display text, computed amounts and child lists of products, attachments and payment VOs,
 * so they hold values only when a caller sets them. The audit columns carry fill hints: creator
 * fields on insert and last-modify fields on update. These are filled only when a
 * MetaObjectHandler is registered.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 合同信息
 *
 */
@Data
@TableName("rk_contract")
public class RkContractEntity {

    @TableId(value = "ID")
    private String id;

    /**
     * 合同确认收入
     */
    @TableField(value = "contract_sure_income")
    private BigDecimal contractSureIncome;

    /**
     * 客户id
     */
    @TableField(value = "CUSTOMER_ID")
    private String customerId;

    /**
     * 客户
     */
    @TableField(exist = false)
    private String customerName;

    /**
     * 是否补签
     */
    @TableField(value = "IS_SUPPLEMENT")
    private Integer isSupplement;

    /**
     *  主合同id
     */
    @TableField(value = "MASTER_ID")
    private String masterId;

    /**
     * 专项类型
     */
    @TableField(value = "SPECIAL_TYPE")
    private String specialType;

    /**
     * 行业类型
     */
    @TableField(value = "INDUSTRY_TYPE")
    private String industryType;

    /**
     * Not a column, so inserts and updates never write it and mapper selects never fill it; it
     * stays null unless a caller sets it. It holds the readable text for industryType, which is
     * the stored code. Because it is not mapped, a query wrapper that filters or sorts on it finds
     * no matching column. Code that needs the description after a load must resolve it from
     * industryType again.
     */
    @TableField(exist = false)
    private String industryTypeDesc;

    /**
     * 合同名称
     */
    @TableField(value = "CONTRACT_NAME")
    private String contractName;

    /**
     * 合同编号
     */
    @TableField(value = "CONTRACT_CODE")
    private String contractCode;

    /**
     *  是否代理
     */
    @TableField(value = "IS_AGENT")
    private Integer isAgent;

    /**
     * Transient companion to agentId: the table stores only the id, and this name is never
     * persisted. It is null after a plain selectById or selectList. Any value set here is dropped
     * on save, so renaming an agent means changing the agent record, not this field. The same
     * applies to the multi-agent column agentIds, which has no transient name field of its own.
     */
    @TableField(exist = false)
    private String agentName;

    /**
     * 代理商id
     */
    @TableField(value = "AGENT_ID")
    private String agentId;

    /**
     * Also excluded from SQL via exist = false. It sits next to agentId but has no backing column,
     * so it can be set only by code outside this entity, and saving the entity discards it. It is
     * declared as a String, so any comparison against it must use string values rather than the
     * Integer style of flags such as isAgent.
     */
    @TableField(exist = false)
    private String agentType;

    /**
     * 签订日期
     */
    @TableField(value = "SIGN_DATE")
    private java.util.Date signDate;

    /**
     * 合同签收日期
     */
    @TableField(value = "sign_received_date")
    private java.util.Date signReceivedDate;

    /**
     * 合同金额
     */
    @TableField(value = "CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    /**
     * 合同金额(不含税)
     */
    @TableField(value = "AMOUNT_EXCLUDING_TAX")
    private BigDecimal amountExcludingTax;

    /**
     * 付款类型
     */
    @TableField(value = "PAYMENT_METHOD")
    private String paymentMethod;

    /**
     * 付款方式json
     */
    @TableField(value = "PAYMENT_JSON")
    private String paymentJson;

    /**
     * 回款说明
     */
    @TableField(value = "PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 是否关联替代回款合同
     */
    @TableField(value = "IS_REPLACE_PAYMENT")
    private Integer isReplacePayment;

    /**
     * 是否多税率:0-单税；1-多税率
     */
    @TableField(value = "IS_MORE_TAX")
    private Integer isMoreTax;

    /**
     *  税率
     */
    @TableField(value = "CONTRACT_TAX_RATE")
    private String contractTaxRate;

    /**
     * 合同税额
     */
    @TableField(value = "CONTRACT_TAX_AMOUNT")
    private BigDecimal contractTaxAmount;

    /**
     * 销售人员Id
     */
    @TableField(value = "SALER_ID")
    private String salerId;

    /**
     * 部门
     */
    @TableField(value = "DEPARTMENT")
    private String department;

    /**
     * 部门-销售所属团队
     */
    @TableField(value = "DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * 所属区域
     */
    @TableField(value = "REGION")
    private String region;

    /**
     *  客户地址
     */
    @TableField(value = "CUSTOMER_ADDRESS")
    private String customerAddress;

    /**
     * Unlike the exist = false description fields, this name is a real column and is persisted
     * alongside the customerAddress code. The two values can therefore drift apart if only one is
     * changed. MyBatis-Plus updateById skips null fields under its default update strategy, so
     * nulling the code while leaving this name set, or the reverse, keeps the old stored value of
     * the null one unless that strategy is changed.
     */
    @TableField(value = "CUSTOMER_ADDRESS_NAME")
    private String customerAddressName;

    /**
     *  客户大区CODE
     */
    @TableField(value = "CUSTOMER_REGION")
    private String customerRegion;

    /**
     *  客户大区
     */
    @TableField(value = "CUSTOMER_REGION_NAME")
    private String customerRegionName;

    /**
     *  省
     */
    @TableField(value = "CUSTOMER_PROV")
    private String customerProv;

    /**
     * Stored province name paired with the customerProv code. Like the region, city and address
     * pairs, both the code and the name live in the table. Callers that change the province must
     * set both fields, or a report that reads the name will show the old province. The same
     * null-skipping rule on updateById means leaving this null on update keeps the stored name.
     */
    @TableField(value = "CUSTOMER_PROV_NAME")
    private String customerProvName;

    /**
     *  市
     */
    @TableField(value = "CUSTOMER_CITY")
    private String customerCity;

    /**
     * Stored city name paired with customerCity. It completes the region → province → city →
     * address chain of code and name column pairs. Each level is its own column with no link
     * checked here, so the entity accepts a city that does not belong to the stored province. Any
     * consistency between levels is left to the code that fills them.
     */
    @TableField(value = "CUSTOMER_CITY_NAME")
    private String customerCityName;

    /**
     * 保质期(月)
     */
    @TableField(value = "WARRANTY")
    private Integer warranty;

    /**
     * 合同类型
     */
    @TableField(value = "CONTRACT_TYPE")
    private String contractType;

    /**
     * 合同类型说明
     */
    @TableField(exist = false)
    private String contractTypeDesc;

    /**
     * 收入来源(多选)
     */
    @TableField(value = "INCOME_TYPE")
    private String incomeType;

    /**
     * 预计收款时间
     */
    @TableField(value = "EXPECTED_RETURN_TIME")
    private java.util.Date expectedReturnTime;

    /**
     * 合同状态
     */
    @TableField(value = "ENABLE_MARK")
    private String enableMark;

    /**
     * 合同回款金额（元）
     */
    @TableField(value = "RETURN_AMOUNT")
    private BigDecimal returnAmount;

    /**
     * 合同回款率
     */
    @TableField(value = "RETURN_RATIO")
    private BigDecimal returnRatio;

    /**
     * 合同待回款
     */
    @TableField(exist = false)
    private BigDecimal notReturnAmount;

    /**
     * 合同待回款Pro
     */
    @TableField(exist = false)
    private BigDecimal notReturnAmountPro;

    /**
     * 回款状态
     */
    @TableField(value = "RETURN_STATE")
    private String returnState;

    /**
     * 欠款待回款金额
     */
    @TableField(value = "ARREARS_AMOUNT")
    private BigDecimal arrearsAmount;

    /**
     * 欠款待回款率
     */
    @TableField(value = "ARREARS_RATIO")
    private BigDecimal arrearsRatio;

    /**
     * 毛利润
     */
    @TableField(value = "PROFIT")
    private BigDecimal profit;

    /**
     *  有待办变更(合同变更)
     */
    @TableField(value = "IS_CHANGE")
    private Integer isChange;

    /**
     *  变更中(工作流不结束标志)
     */
    @TableField(value = "IS_CHANGE_NOW")
    private Integer isChangeNow;

    /**
     * 变更时间
     */
    @TableField(value = "CHANGE_TIME")
    private java.util.Date changeTime;

    /**
     * 变更人
     */
    @TableField(value = "CHANGE_USER")
    private String changeUser;

    /**
     * 变更原因
     */
    @TableField(value = "CHANGE_REASON")
    private String changeReason;

    /**
     * 所属公司
     */
    @TableField(value = "COMPANY_ID")
    private String companyId;

    /**
     * 作废人
     */
    @TableField(value = "VOIDED_USER")
    private String voidedUser;

    /**
     * 作废日期
     */
    @TableField(value = "VOIDED_DATE")
    private java.util.Date voidedDate;

    /**
     * 作废原因
     */
    @TableField(value = "VOIDED_REASON")
    private String voidedReason;

    /**
     *  是否已归档:0-未归档；1-已归档
     */
    @TableField(value = "IS_ARCHIVED")
    private Integer isArchived;

    /**
     * 卷内号
     */
    @TableField(value = "ARCHIVED_LOCATION")
    private String archivedLocation;

    /**
     * 档案卷盒号
     */
    @TableField(value = "ARCHIVED_BOX_NUMBER")
    private String archivedBoxNumber;

    /**
     * 批次号
     */
    @TableField(value = "ARCHIVED_BATCH")
    private String archivedbatch;

    /**
     * 档案类型
     */
    @TableField(value = "FILE_CLASSIFICATION")
    private String fileClassification;

    /**
     * 档案卷册号
     */
    @TableField(value = "ARCHIVED_VOLUME")
    private String archivedvolume;

    /**
     * 归档人
     */
    @TableField(value = "ARCHIVED_BY")
    private String archivedBy;

    /**
     * 归档日期
     */
    @TableField(value = "ARCHIVED_TIME")
    private java.util.Date archivedTime;

    /**
     * 归档备注
     */
    @TableField(value = "ARCHIVED_REMARK")
    private String archivedRemark;

    /**
     * 是否有发票
     */
    @TableField(value = "IS_INVOICE")
    private Integer isInvoice;

    /**
     * 回款开票占比
     */
    @TableField(value = "INVOICE_PROPORTION")
    private BigDecimal invoiceProportion;

    /**
     * 开票金额不含税（元）
     */
    @TableField(value = "INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 统计计算的已开票金额
     */
    @TableField(value = "SALE_INVOICE_AMOUNT")
    private BigDecimal saleInvoiceAmount;

    /**
     * 合同未开票
     */
    @TableField(exist = false)
    private BigDecimal notInvoiceAmount;

    /**
     * 合同未开票Pro
     */
    @TableField(exist = false)
    private BigDecimal notInvoiceAmountPro;

    /**
     * 已发货数量
     */
    @TableField(value = "SEND_AMOUNT")
    private BigDecimal sendAmount;

    /**
     * 已实发数量
     */
    @TableField(value = "ACT_SEND_AMOUNT")
    private BigDecimal actSendAmount;

    /**
     * 最后发货日期
     */
    @TableField(value = "LAST_SEND_TIME")
    private java.util.Date lastSendTime;

    /**
     * 质保金（元）
     */
    @TableField(value = "RETENTION_MONEY_AMOUNT")
    private BigDecimal retentionMoneyAmount;

    /**
     * 质保金比例
     */
    @TableField(value = "RETENTION_MONEY_RATIO")
    private BigDecimal retentionMoneyRatio;

    /**
     * 质保期限起始时间
     */
    @TableField(value = "WARRANTY_START_DATE")
    private java.util.Date warrantyStartDate;

    /**
     * 质保期限截止时间
     */
    @TableField(value = "WARRANTY_END_DATE")
    private java.util.Date warrantyEndDate;

    /**
     * 财务确认人/计划销账人
     */
    @TableField(value = "FINANCIAL_ACCEPTANCE_USER")
    private String financialAcceptanceUser;

    /**
     * 财务确认时间/计划销账日期
     */
    @TableField(value = "FINANCIAL_ACCEPTANCE_DATE")
    private java.util.Date financialAcceptanceDate;

    /**
     * 财务确认情况//计划销账的状态
     */
    @TableField(value = "FINANCIAL_ACCEPTANCE_STATE")
    private String financialAcceptanceState;

    /**
     * 计划销账备注
     */
    @TableField(value = "FINANCIAL_ACCEPTANCE_REMARK")
    private String financialAcceptanceRemark;

    /**
     * 约定验收日期
     */
    @TableField(value = "AGREED_ACCEPTANCE_DATE")
    private java.util.Date agreedAcceptanceDate;

    /**
     * 实际验收日期
     */
    @TableField(value = "ACTUAL_ACCEPTANCE_DATE")
    private java.util.Date actualAcceptanceDate;

    /**
     * 验收日期
     */
    @TableField(value = "ACCEPTANCE_DATE")
    private java.util.Date acceptanceDate;

    /**
     * 销售支撑人
     */
    @TableField(value = "SALES_SUPPORT_USER")
    private String salesSupportUser;

    /**
     * 商机协助人
     */
    @TableField(value = "OPPORTUNITY_ASSISTANCE_USER")
    private String opportunityAssistanceUser;

    /**
     * 投标文件制作人
     */
    @TableField(value = "PROPOSAL_PRODUCER")
    private String proposalProducer;

    /**
     * 协助人
     */
    @TableField(value = "ASSISTING_USER")
    private String assistingUser;

    /**
     *  是否有附件
     */
    @TableField(value = "IS_HAVE_ATTACHMENT")
    private Integer isHaveAttachment;

    /**
     * 双签附件
     */
    @TableField(value = "DOUBLE_SIGNED_ATTACHMENT")
    private Integer doubleSignedAttachment;

    /**
     * 删除人
     */
    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField(value = "DELETE_TIME")
    private java.util.Date deleteTime;

    /**
     * 删除标志
     */
    @TableField(value = "DELETE_MARK")
    private Integer deleteMark;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private java.util.Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private java.util.Date creatorTime;

    /**
     * 备注
     */
    @TableField(value = "DESCRIPTION")
    private String description;

    /**
     * 销售人员
     */
    @TableField(value = "SALER_NAME")
    private String salerName;

    /**
     * 部门说明
     */
    @TableField(value = "DEPARTMENT_NAME")
    private String departmentName;

    /**
     * 一级部门
     */
    @TableField(value = "DEPARTMENT_ONE")
    private String departmentOne;

    /**
     * 一级部门名称
     */
    @TableField(value = "DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    /**
     * 部门说明 销售所属团队
     */
    @TableField(value = "DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    /**
     * 所属区域说明
     */
    @TableField(value = "REGION_NAME")
    private String regionName;

    /**
     * 子表-合同产品信息
     */
    @TableField(exist = false)
    private List<RkContractProductEntity> productList;

    /**
     * 子表-附件
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;

    /**
     * 子表-回款信息
     */
    @TableField(exist = false)
    private List<RkContractPaymentListVO> paymentList;

    /**
     * 是否需要先垫付（0=否,1=是）
     */
    @TableField(value = "IS_NEED_PAY_ADVANCE")
    private Integer isNeedPayAdvance;

    /**
     * 是否盖章
     */
    @TableField(value = "IS_STAMP")
    private Integer isStamp;

    /**
     * 盖章类型
     */
    @TableField(value = "IS_STAMP_TYPE")
    private String isStampType;

    /**
     * 毛利润
     */
    @TableField(value = "PROFIT_AMOUNT")
    private String profitAmount;

    /**
     * 是否分包
     */
    @TableField(value = "IS_SUBCONTRACT")
    private Integer isSubcontract;

    /**
     * 合同开始时间
     */
    @TableField(value = "START_CONTRACT_TIME")
    private java.util.Date startContractTime;

    /**
     * 合同结束时间(项目完成时间)
     */
    @TableField(value = "END_CONTRACT_TIME")
    private java.util.Date endContractTime;

    /**
     * 回款方式
     */
    @TableField(value = "PAYMENT_METHOD_TYPE")
    private String paymentMethodType;

    /**
     * 合同来源:(0-正常录入;1-模拟生成)
     */
    @TableField(value = "CONTRACT_SOURCE")
    private Integer contractSource;

    /**
     * 已确认金额
     */
    @TableField(exist = false)
    private BigDecimal confirmedRevenue;

    /**
     * 已确认金额Pro
     */
    @TableField(exist = false)
    private BigDecimal confirmedRevenuePro;

    /**
     * 未确认金额
     */
    @TableField(exist = false)
    private BigDecimal notConfirmedRevenue;

    /**
     * 未确认金额Pro
     */
    @TableField(exist = false)
    private BigDecimal notConfirmedRevenuePro;

    /**
     * 所属销售
     */
    @TableField(exist = false)
    private String salesPerson;

    /**
     * 合同等级
     */
    @TableField(value = "CONTRACT_LEVEL")
    private String contractLevel;

    /**
     * 客户税务登记表 - 总成本
     */
    @TableField(value = "COST_AMOUNT")
    private BigDecimal costAmount;

    /**
     * 成本客户税务登记表-是否多税率
     */
    @TableField(value = "COST_IS_MORE_TAX")
    private String costIsMoreTax;

    /**
     * 客户税务登记表 - 税率
     */
    @TableField(value = "COST_TAX_RATE")
    private String costTaxRate;

    /**
     * 客户税务登记表 - 成本(含税)不含税金额
     */
    @TableField(value = "COST_AMOUNT_EXCLUDING_TAX")
    private BigDecimal costAmountExcludingTax;

    /**
     * 客户税务登记表 - 成本(含税)税额
     */
    @TableField(value = "COST_TAX_AMOUNT")
    private BigDecimal costTaxAmount;

    /**
     * 销售联络人
     */
    @TableField(value = "SALES_LIAISON")
    private String salesLiaison;

    /**
     * 销售联络人 说明
     */
    @TableField(value = "SALES_LIAISON_NAME")
    private String salesLiaisonName;

    /**
     * 联络人分公司
     */
    @TableField(value = "LIAISON_COMPANY")
    private String liaisonCompany;

    /**
     * 联络人部门
     */
    @TableField(value = "LIAISON_DEPARTMENT")
    private String liaisonDepartment;

    /**
     * 合同变更任务id
     */
    @TableField(value = "CHANGE_TASK_ID")
    private String changeTaskId;

    /**
     * 合同作废任务id
     */
    @TableField(value = "VOIDED_TASK_ID")
    private String voidedTaskId;

    /**
     * 合同变更任务是否可变更
     */
    @TableField(value = "CHANGE_TASK_ENABLE")
    private Integer changeTaskEnable;

    /**
     * 合同作废任务是否可变更
     */
    @TableField(value = "VOIDED_TASK_ENABLE")
    private Integer voidedTaskEnable;

    /**
     * 变更哪边（0-管家版,1-云端）
     */
    @TableField(value = "YONG_YOU")
    private String yongYou;

    /**
     * 促销方式
     */
    @TableField(value = "PROMOTION_TYPE")
    private String promotionType;

    /**
     * 计算规则(0-超回款天数提息,1-冻结款项计息)
     */
    @TableField(value = "CALCULATION_METHOD")
    private Integer calculationMethod;

    /**
     * 是否上报经营（0=否,1=是）
     */
    @TableField(value = "IS_REPORT_AGENT")
    private String isReportAgent;

    /**
     * 是否包含参数接口（0=否,1=是）
     */
    @TableField(value = "IS_CONTAIN_PARAMETER")
    private String isContainParameter;

    /**
     * 接口费（管家版）（元）
     */
    @TableField(value = "INTERFACE_OTHER_FEE")
    private String interfaceOtherFee;

    /**
     * 邮寄地址
     */
    @TableField(value = "MAILING_ADDRESS")
    private String mailingAddress;

    /**
     * 邮寄收件人
     */
    @TableField(value = "MAILING_RECEIPT")
    private String mailingReceipt;

    /**
     * 合同数量
     */
    @TableField(value = "CONTRACT_NUMBER")
    private Integer contractNumber;

    /**
     * 签订人
     */
    @TableField(value = "SIGN_USER_ID")
    private String signUserId;

    /**
     * 商机id
     */
    @TableField(value = "OPPORTUNITY_ID")
    private String opportunityId;

    /**
     * 报价id
     */
    @TableField(value = "QUOTATION_ID")
    private String quotationId;

    /**
     * 利润核算水平id
     */
    @TableField(value = "QUOTATION_PROFIT_ID")
    private String quotationProfitId;

    /**
     * 投标状态
     */
    @TableField(value = "BIDDING_STATUS")
    private String biddingStatus;

    /**
     * 合同签订状态
     */
    @TableField(value = "CONTRACT_SIGNING_STATUS")
    private String contractSigningStatus;

    /**
     * 预计进保证金时间
     */
    @TableField(value = "EXPECTED_DEPOSITE_DATE")
    private java.util.Date expectedDepositeDate;

    /**
     * 非合同id
     */
    @TableField(value = "NO_CONTRACT_ID")
    private String noContractId;

    /**
     * 应提成
     */
    @TableField(value = "SHALL_MENTION_AMOUNT")
    private BigDecimal shallMentionAmount;

    /**
     * 业务金额（非合同业务金额）
     */
    @TableField(value = "BUSINESS_AMOUNT")
    private BigDecimal businessAmount;

    /**
     * 星空合同类型
     */
    @TableField(value = "JC_CONTRACT_TYPE")
    private String jcContractType;

    /**
     * 星空合同类型说明
     */
    @TableField(value = "jc_contract_type_name")
    private String jcContractTypeName;

    /**
     * 核算科目辅助账
     */
    @TableField(value = "AUXILIARY_ACCOUNTING")
    private BigDecimal auxiliaryAccounting;

    /**
     * 星空转账
     */
    @TableField(value = "CONVERT_ACCOUNTING")
    private BigDecimal convertAccounting;

    /**
     * 核算科目辅助账描述
     */
    @TableField(value = "ACCOUNTING_DESCRIPTION")
    private String accountingDescription;

    /**
     * 合同销售所属公司id
     */
    @TableField(value = "SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * 合同销售所属平台公司id
     */
    @TableField(value = "SALER_PLATFORM_COMPANY_ID")
    private String salerPlatFormCompanyId;

    /**
     * 创建所属公司id
     */
    @TableField(value = "CREATOR_COMPANY_ID")
    private String creatorCompanyId;

    /**
     * 交货周期(天)
     */
    @TableField(value = "DELIVERY_CYCLE")
    private String deliveryCycle;

    /**
     * his厂商
     */
    @TableField(value = "HIS_MANUFACTURER")
    private String hisManufacturer;

    /**
     * 是否定制(1-是,0-否)
     */
    @TableField(value = "IS_CUSTOM_MADE")
    private String isCustomMade;

    /**
     * 产品线
     */
    @TableField(value = "product_line")
    private String productLine;

    /**
     * 是否垫款
     */
    @TableField(value = "is_advance_payment")
    private String isAdvancePayment;

    /**
     * 无需回款合同审核人员(出纳id)
     */
    @TableField(value = "APPROVER")
    private String approver;

    /**
     * 多客户id
     */
    @TableField(value = "CUSTOMER_IDS")
    private String customerIds;

    /**
     * 多代理商id
     */
    @TableField(value = "AGENT_IDS")
    private String agentIds;

    /**
     * 有效合同额
     */
    @TableField(value = "VALID_CONTRACT_AMOUNT")
    private BigDecimal validContractAmount;

    /**
     * 原销售id
     */
    @TableField(value = "ORIGINAL_SALER_ID")
    private String originalSalerId;

    /**
     * 沟通记录
     */
    @TableField(value = "CONNECT_RECORDS")
    private String connectRecords;

    /**
     * 报备项目id
     */
    @TableField(value = "REPORTING_PRODUCT_PRICE_ID")
    private String reportingProductPriceId;

    /**
     * 报备项目名称
     */
    @TableField(value = "REPORTING_PRODUCT_PRICE_NAME")
    private String reportingProductPriceName;

    /**
     * 联系方式
     */
    @TableField(value = "CONNECT_TYPE")
    private Integer connectType;

    /**
     * 乙方
     */
    @TableField(value = "PARTY_B")
    private String partyB;

    /**
     * 是否司库结算：1-是，0-否
     */
    @TableField(value = "IS_TRUST_SETTLEMENT")
    private String isTrustSettlement;

    /**
     * 司库转内部合同id
     */
    @TableField(value = "INTERNAL_CONTRACT_ID")
    private String internalContractId;

    /**
     * 是否为内部合同  0=否，1=是
     */
    @TableField(value = "IS_INTERNAL_CONTRACT")
    private String isInternalContract;

    /**
     * 内部合同备注(NC单号、备注)
     */
    @TableField(value = "INTERNAL_CONTRACT_REMARKS")
    private String internalContractRemarks;

    /**
     * NC编号
     */
    @TableField(value = "NC_CODE")
    private String ncCode;

    /**
     * 累计确认收入
     */
    @TableField(value = "ALL_CONFIRM_INCOME")
    private BigDecimal allConfirmIncome;

    /**
     * 结算状态
     */
    @TableField(value = "SETTLEMENT_STATUS")
    private String settlementStatus;

    /**
     * 最新回退结算状态
     */
    @TableField(value = "RETURN_SETTLEMENT_STATUS")
    private String returnSettlementStatus;

    /**
     * 合同审批通过时间
     */
    @TableField(value = "PASS_TIME")
    private java.util.Date passTime;

    /**
     * 分傭比例id
     */
    @TableField(value = "BONUS_SUMMARY_ID")
    private String bonusSummaryId;

    /**
     * 是否为跨大区合同： 1-是，0-否
     */
    @TableField(value = "is_cross_region")
    private String isCrossRegion;
}
