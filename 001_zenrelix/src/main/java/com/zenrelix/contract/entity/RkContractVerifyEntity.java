/*
 * Maps one row of the rk_contract_verify table to a MyBatis-Plus entity, with Lombok @Data
 * generating the getters, setters, equals, hashCode and toString over every field. Most fields are
 * persisted under the column named in their @TableField or @TableId annotation. Fields marked
 * exist = false are skipped by MyBatis-Plus in the statements it generates, so they only carry
 * values that calling code puts there. The two create fields are marked for filling on insert and
 * the two modify fields on update, which takes effect only through a MyBatis-Plus fill handler.
 * Flag fields use differing types and encodings (Integer or String; 1/0, 1/2, or the inverted 1 =
 * no on isReportAgent), so read each field's own comment before comparing values.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 合同基础信息
 */
@Data
@TableName("rk_contract_verify")
public class RkContractVerifyEntity {
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

    /**
     * 客户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 客户名称
     */
    @TableField(exist = false)
    private String customerName;

    /**
     * 是否补签合同
     */
    @TableField("IS_SUPPLEMENT")
    private Integer isSupplement;

    /**
     * 关联合同id
     */
    @TableField("MASTER_ID")
    private String masterId;

    /**
     * 特殊分类 字典
     */
    @TableField("SPECIAL_TYPE")
    private String specialType;

    /**
     * 行业分类 字典
     */
    @TableField("INDUSTRY_TYPE")
    private String industryType;

    /**
     * 合同名称
     */
    @TableField("CONTRACT_NAME")
    private String contractName;

    /**
     * 合同编码
     */
    @TableField("CONTRACT_CODE")
    private String contractCode;

    /**
     * 是否代理合同 字典
     */
    @TableField("IS_AGENT")
    private Integer isAgent;

    /**
     * Not a column, so saving this entity never writes it and a row loaded by a generated select
     * leaves it null. Only agentId is stored, and any name shown here comes from whatever code or
     * custom query sets it.
     */
    @TableField(exist = false)
    private String agentName;
    /**
     * 代理商id
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * Also has no column, so it stays null after generated selects and is ignored on insert and
     * update. Anything that needs it must be set on the object before use.
     */
    @TableField(exist = false)
    private String agentType;

    /**
     * 签订日期 查询
     */
    @TableField("SIGN_DATE")
    private Date signDate;

    /**
     * 合同总额
     */
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;

    /**
     * 合同金额(不含税)
     */
    @TableField("AMOUNT_EXCLUDING_TAX")
    private BigDecimal amountExcludingTax;

    /**
     * 付款方式id
     */
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;

    /**
     * 付款信息json
     */
    @TableField("PAYMENT_JSON")
    private String paymentJson;

    /**
     * 付款说明
     */
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;

    /**
     * 是否有替换付款证明 (1有0无)
     */
    @TableField("IS_REPLACE_PAYMENT")
    private Integer isReplacePayment;

    /**
     * 是否多税率
     */
    @TableField("IS_MORE_TAX")
    private Integer isMoreTax;

    /**
     * 合同税率
     */
    @TableField("CONTRACT_TAX_RATE")
    private String contractTaxRate;

    /**
     * 合同税金额
     */
    @TableField("CONTRACT_TAX_AMOUNT")
    private BigDecimal contractTaxAmount;

    /**
     * 销售人员id
     */
    @TableField("SALER_ID")
    private String salerId;

    /**
     * 所属部门
     */
    @TableField("DEPARTMENT")
    private String department;

    /**
     * 上上级部门
     */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * Stored as its own column, as is regionName at REGION_NAME. Nothing in this class ties the
     * two together, so code that changes one should also write the other, or readers of the table
     * will see mismatched values.
     */
    @TableField("REGION")
    private String region;

    /**
     * 客户实际地址id
     */
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;

    /**
     * Stored next to the customerAddress id rather than looked up from it. Changing the id alone
     * leaves this saved name unchanged, the same pattern used by the region, province and city
     * code/name pairs below.
     */
    @TableField("CUSTOMER_ADDRESS_NAME")
    private String customerAddressName;

    /**
     * 客户区 code
     */
    @TableField("CUSTOMER_REGION")
    private String customerRegion;

    /**
     * 客户区 name
     */
    @TableField("CUSTOMER_REGION_NAME")
    private String customerRegionName;

    /**
     * 客户省 code
     */
    @TableField("CUSTOMER_PROV")
    private String customerProv;

    /**
     * 客户省 name
     */
    @TableField("CUSTOMER_PROV_NAME")
    private String customerProvName;

    /**
     * 客户市 code
     */
    @TableField("CUSTOMER_CITY")
    private String customerCity;

    /**
     * 客户市 name
     */
    @TableField("CUSTOMER_CITY_NAME")
    private String customerCityName;

    /**
     * Stored as an Integer, separate from the warrantyStartDate and warrantyEndDate columns. This
     * class does not derive either date from this value or the reverse, so each must be set by the
     * caller.
     */
    @TableField("WARRANTY")
    private Integer warranty;

    /**
     * 合同类型 字典
     */
    @TableField("CONTRACT_TYPE")
    private String contractType;

    /**
     * Not persisted, unlike contractType, which holds the stored dictionary code. This field stays
     * null on generated selects, so any display text has to be filled in after loading.
     */
    @TableField(exist = false)
    private String contractTypeDesc;

    /**
     * 回款类型
     */
    @TableField("INCOME_TYPE")
    private String incomeType;

    /**
     * 预计回款时间
     */
    @TableField("EXPECTED_RETURN_TIME")
    private Date expectedReturnTime;

    /**
     * 有效标志
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**
     * 回款金额 查询
     */
    @TableField("RETURN_AMOUNT")
    private BigDecimal returnAmount;

    /**
     * 回款比例 查询
     */
    @TableField("RETURN_RATIO")
    private BigDecimal returnRatio;

    /**
     * 回款状态 字典
     */
    @TableField("RETURN_STATE")
    private String returnState;

    /**
     * 欠款金额 查询
     */
    @TableField("ARREARS_AMOUNT")
    private BigDecimal arrearsAmount;

    /**
     * 欠款比例
     */
    @TableField("ARREARS_RATIO")
    private BigDecimal arrearsRatio;

    /**
     * 利润点
     */
    @TableField("PROFIT")
    private BigDecimal profit;

    /**
     * 是否发生变更 （1是，0否）
     */
    @TableField("IS_CHANGE")
    private Integer isChange;

    /**
     * 是否有效合同 （1是，0否）
     */
    @TableField("IS_CHANGE_NOW")
    private Integer isChangeNow;

    /**
     * 变更时间
     */
    @TableField("CHANGE_TIME")
    private Date changeTime;

    /**
     * 变更人
     */
    @TableField("CHANGE_USER")
    private String changeUser;

    /**
     * 变更事由
     */
    @TableField("CHANGE_REASON")
    private String changeReason;

    /**
     * 作废单位
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 作废人
     */
    @TableField("VOIDED_USER")
    private String voidedUser;

    /**
     * 作废日期
     */
    @TableField("VOIDED_DATE")
    private Date voidedDate;

    /**
     * 作废事由
     */
    @TableField("VOIDED_REASON")
    private String voidedReason;

    /**
     * 是否归档
     */
    @TableField("IS_ARCHIVED")
    private Integer isArchived;

    /**
     * 归档地点
     */
    @TableField("ARCHIVED_LOCATION")
    private String archivedLocation;

    /**
     * 归档盒
     */
    @TableField("ARCHIVED_BOX_NUMBER")
    private String archivedBoxNumber;

    /**
     * 归档批号
     */
    @TableField("ARCHIVED_BATCH")
    private String archivedbatch;

    /**
     * 归档卷号
     */
    @TableField("ARCHIVED_VOLUME")
    private String archivedvolume;

    /**
     * 归档人
     */
    @TableField("ARCHIVED_BY")
    private String archivedBy;

    /**
     * 归档时间
     */
    @TableField("ARCHIVED_TIME")
    private Date archivedTime;

    /**
     * 归档详情
     */
    @TableField("ARCHIVED_REMARK")
    private String archivedRemark;

    /**
     * 是否全额开票
     * 1.是 2.否
     */
    @TableField("IS_INVOICE")
    private Integer isInvoice;

    /**
     * 开票金额占比
     */
    @TableField("INVOICE_PROPORTION")
    private BigDecimal invoiceProportion;

    /**
     * 已开票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 已寄出金额
     */
    @TableField("SEND_AMOUNT")
    private BigDecimal sendAmount;

    /**
     * 留存金绝对值
     */
    @TableField("RETENTION_MONEY_AMOUNT")
    private BigDecimal retentionMoneyAmount;

    /**
     * 留存金占比
     */
    @TableField("RETENTION_MONEY_RATIO")
    private BigDecimal retentionMoneyRatio;

    /**
     * 质保开始日期
     */
    @TableField("WARRANTY_START_DATE")
    private Date warrantyStartDate;

    /**
     * 质保结束日期
     */
    @TableField("WARRANTY_END_DATE")
    private Date warrantyEndDate;

    /**
     * 提交确认人
     */
    @TableField("FINANCIAL_ACCEPTANCE_USER")
    private String financialAcceptanceUser;

    /**
     * 提交确认日期
     */
    @TableField("FINANCIAL_ACCEPTANCE_DATE")
    private Date financialAcceptanceDate;

    /**
     * 确认状态
     */
    @TableField("FINANCIAL_ACCEPTANCE_STATE")
    private String financialAcceptanceState;

    /**
     * 营销提交说明
     */
    @TableField("FINANCIAL_ACCEPTANCE_REMARK")
    private String financialAcceptanceRemark;

    /**
     * 约定验收日期
     */
    @TableField("AGREED_ACCEPTANCE_DATE")
    private Date agreedAcceptanceDate;

    /**
     * 实际验收日期
     */
    @TableField("ACTUAL_ACCEPTANCE_DATE")
    private Date actualAcceptanceDate;

    /**
     * 验收日期
     */
    @TableField("ACCEPTANCE_DATE")
    private Date acceptanceDate;

    /**
     * 销售辅助人员
     */
    @TableField("SALES_SUPPORT_USER")
    private String salesSupportUser;

    /**
     * 商机协助人
     */
    @TableField("OPPORTUNITY_ASSISTANCE_USER")
    private String opportunityAssistanceUser;

    /**
     * 方案产出人
     */
    @TableField("PROPOSAL_PRODUCER")
    private String proposalProducer;

    /**
     * 协助人
     */
    @TableField("ASSISTING_USER")
    private String assistingUser;

    /**
     * 是否有附件
     */
    @TableField("IS_HAVE_ATTACHMENT")
    private Integer isHaveAttachment;

    /**
     * 是否有已签未签合同附件 1：是  0：否
     */
    @TableField("DOUBLE_SIGNED_ATTACHMENT")
    private Integer doubleSignedAttachment;

    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * Persisted alongside salerId, so the saved name is a copy made at write time. A later change
     * to the referenced record does not update this column through this entity.
     */
    @TableField("SALER_NAME")
    private String salerName;

    /**
     * 所属部门name
     */
    @TableField("DEPARTMENT_NAME")
    private String departmentName;

    /**
     * 二级部门id
     */
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;

    /**
     * 二级部门name
     */
    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    /**
     * 上上级部门name
     */
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    /**
     * Persisted separately from region (REGION). Both are written with whatever values the object
     * holds at save time, and this class does not keep them consistent.
     */
    @TableField("REGION_NAME")
    private String regionName;

    /**
     * No column, so MyBatis-Plus never loads or saves this list with the contract row. It starts
     * as null because there is no initializer, and any product rows must be read and written by
     * separate code.
     */
    @TableField(exist = false)
    private List<RkContractProductEntity> productList;

    /**
     * Like productList, this is held only in memory, is null until assigned, and is not written
     * when this entity is inserted or updated.
     */
    @TableField(exist = false)
    private List<RkAttachmentEntity> attachmentList;

    /**
     * Not persisted, while paymentJson above is a stored column. Nothing here converts between the
     * two, so code that edits the list must also write paymentJson itself if the stored JSON
     * should match.
     */
    @TableField(exist = false)
    private List<RkContractPaymentVO> paymentList;

    /**
     * 是否需要垫资
     */
    @TableField("IS_NEED_PAY_ADVANCE")
    private Integer isNeedPayAdvance;

    /**
     * 是否盖章
     */
    @TableField("IS_STAMP")
    private Integer isStamp;

    /**
     * 印章类型
     * 法人私章 投标专用章
     */
    @TableField("IS_STAMP_TYPE")
    private String isStampType;

    /**
     * 印章类型
     */
    @TableField("STAMP_TYPE_NAME")
    private String stampTypeName;

    /**
     * 利润额
     */
    @TableField("PROFIT_AMOUNT")
    private String profitAmount;

    /**
     * 是否为分包合同
     * 1.是  2.否
     */
    @TableField("IS_SUBCONTRACT")
    private Integer isSubcontract;

    /**
     * 合同实际开始时间
     */
    @TableField("START_CONTRACT_TIME")
    private Date startContractTime;

    /**
     * 合同实际结束时间
     */
    @TableField("END_CONTRACT_TIME")
    private Date endContractTime;

    /**
     * 合同签订时间
     */
    @TableField("CONTRACT_CREATOR_TIME")
    private Date contractCreatorTime;

    /**
     * 付款方式 1:对公付款  2:个人支出
     */
    @TableField("PAYMENT_METHOD_TYPE")
    private String paymentMethodType;

    /**
     * 合同等级 1：一般合同 2：重大合同
     */
    @TableField("CONTRACT_LEVEL")
    private String contractLevel;

    /**
     * 开票方式 1:对公 2:对私
     */
    @TableField("INVOICE_TYPE")
    private String invoiceType;

    /**
     * 成本金额
     */
    @TableField("COST_AMOUNT")
    private BigDecimal costAmount;

    /**
     * 成本是否为多税率 0：否 1：是
     */
    @TableField("COST_IS_MORE_TAX")
    private String costIsMoreTax;

    /**
     * 成本合同税率
     */
    @TableField("COST_TAX_RATE")
    private String costTaxRate;

    /**
     * 成本合同金额（不含税）
     */
    @TableField("COST_AMOUNT_EXCLUDING_TAX")
    private BigDecimal costAmountExcludingTax;

    /**
     * 成本合同税金额
     */
    @TableField("COST_TAX_AMOUNT")
    private BigDecimal costTaxAmount;

    /**
     * 营销联系人
     */
    @TableField("SALES_LIAISON")
    private String salesLiaison;

    /**
     * 营销联系人名称
     */
    @TableField("SALES_LIAISON_NAME")
    private String salesLiaisonName;

    /**
     * 联系人公司
     */
    @TableField("LIAISON_COMPANY")
    private String liaisonCompany;

    /**
     * 联系人部门
     */
    @TableField("LIAISON_DEPARTMENT")
    private String liaisonDepartment;

    /**
     * 推广属性 字典维护
     */
    @TableField("PROMOTION_TYPE")
    private String promotionType;

    /**
     * 是否报备代理  否：1，是：0
     */
    @TableField("IS_REPORT_AGENT")
    private String isReportAgent;

    /**
     * 接口费用是否包含中标参数 （是：1，否：0）
     */
    @TableField("IS_CONTAIN_PARAMETER")
    private String isContainParameter;

    /**
     * 接口费用是否包含其它费用 同上
     */
    @TableField("INTERFACE_OTHER_FEE")
    private String interfaceOtherFee;

    /**
     * 快递邮寄地址
     */
    @TableField("MAILING_ADDRESS")
    private String mailingAddress;

    /**
     * 邮寄回单
     */
    @TableField("MAILING_RECEIPT")
    private String mailingReceipt;

    //序号
    @TableField("CONTRACT_NUMBER")
    private Integer contractNumber;

    //签订人id
    @TableField("SIGN_USER_ID")
    private String signUserId;

    //关联商机
    @TableField("OPPORTUNITY_ID")
    private String opportunityId;

    //关联报价
    @TableField("QUOTATION_ID")
    private String quotationId;

    //关联利润报告
    @TableField("QUOTATION_PROFIT_ID")
    private String quotationProfitId;

    //竞单状态  1 是 0 否
    @TableField("BIDDING_STATUS")
    private String biddingStatus;

    //合同签订状态
    @TableField("CONTRACT_SIGNING_STATUS")
    private String contractSigningStatus;

    /**
     * Stored as a Date column. Like the other Date fields, it is mapped as a whole timestamp, with
     * no date-only truncation applied in this class.
     */
    @TableField("EXPECTED_DEPOSITE_DATE")
    private Date expectedDepositeDate;

    /**
     * Stored as a plain String. This class enforces no link between this value and any other
     * record.
     */
    @TableField("NO_CONTRACT_ID")
    private String noContractId;

    //销售人员 所属公司id
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    //销售人员 所在集团
    @TableField("SALER_PLATFORM_COMPANY_ID")
    private String salerPlatFormCompanyId;

    //创建人 所属公司id
    @TableField("CREATOR_COMPANY_ID")
    private String creatorCompanyId;

    /**
     * A String-typed flag, unlike the Integer flags earlier such as isSupplement or isAgent.
     * Comparisons must use string values, for example "1", not 1.
     */
    @TableField("IS_CUSTOM_MADE")
    private String isCustomMade;

    /**
     * The column name is given in lowercase. MyBatis-Plus uses the annotation text as written, so
     * whether it matches the table depends on how the database treats identifier case.
     */
    @TableField("product_line")
    private String productLine;

    /**
     * Another String flag with a lowercase column name. It is compared and written as text like
     * the other String flags.
     */
    @TableField("is_advance_payment")
    private String isAdvancePayment;

    /**
     * Stored as free text in a String column. This class does not check it against any user
     * record.
     */
    @TableField("APPROVER")
    private String approver;

    /**
     * A String-typed flag column. Its values are whatever text callers write, since this class
     * validates nothing.
     */
    @TableField("IS_DEPART_LEADER")
    private String isDepartLeader;

    /**
     * Held as a String, not a number. Any arithmetic on the cycle requires parsing by the caller,
     * and non-numeric text is kept as is.
     */
    @TableField("DELIVERY_CYCLE")
    private String deliveryCycle;

    /**
     * Stored as a String column with no validation or lookup in this class.
     */
    @TableField("HIS_MANUFACTURER")
    private String hisManufacturer;


    /**
     * A single String column that sits beside the single-valued customerId. The format for holding
     * several ids in one string is not defined here, so readers and writers must agree on it;
     * agentIds below follows the same pattern.
     */
    @TableField("CUSTOMER_IDS")
    private String customerIds;

    //代理商id（多个）
    @TableField("AGENT_IDS")
    private String agentIds;

    //有效合同金额
    @TableField("VALID_CONTRACT_AMOUNT")
    private BigDecimal validContractAmount;

    //报备立项价格
    @TableField("REPORTING_PRODUCT_PRICE_ID")
    private String reportingProductPriceId;

    /**
     * Stored next to reportingProductPriceId as a separate copy. Updating the id alone leaves this
     * saved name unchanged.
     */
    @TableField("REPORTING_PRODUCT_PRICE_NAME")
    private String reportingProductPriceName;

    //乙方管理
    @TableField("PARTY_B")
    private String partyB;

    //是否是信任公司自包含结算合同
    @TableField("IS_TRUST_SETTLEMENT")
    private String isTrustSettlement;

    //关联合同id
    @TableField("INTERNAL_CONTRACT_ID")
    private String internalContractId;

    //是否是内部合同
    @TableField("IS_INTERNAL_CONTRACT")
    private String isInternalContract;

    //内部合同条款及原因
    @TableField("INTERNAL_CONTRACT_REMARKS")
    private String internalContractRemarks;

    /**
     * 审核完成时间
     */
    @TableField("PASS_TIME")
    private Date passTime;

    /**
     * 是否跨区交易
     */
    @TableField("is_cross_region")
    private String isCrossRegion;
}
