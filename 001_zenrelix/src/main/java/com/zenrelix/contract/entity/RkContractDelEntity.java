package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同删除记录表
 */
@TableName("rk_contract_del")
@Data
public class RkContractDelEntity {
    /**
     * Primary key read from column ID and held as a String. The annotation sets no IdType, so how
     * the key is filled on insert when id is null follows the MyBatis-Plus global id setting, not
     * this class. Calls such as updateById or deleteById on this entity match rows by this value
     * alone.
     */
    @TableId("ID")
    private String id;

    /**所属客户*/
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**是否补充协议*/
    @TableField("IS_SUPPLEMENT")
    private Integer isSupplement;
    /**主合同ID*/
    @TableField("MASTER_ID")
    private String masterId;
    /**特殊合同类型*/
    @TableField("SPECIAL_TYPE")
    private String specialType;
    /**行业类别*/
    @TableField("INDUSTRY_TYPE")
    private String industryType;
    /**合同名称*/
    @TableField("CONTRACT_NAME")
    private String contractName;
    /**合同编号*/
    @TableField("CONTRACT_CODE")
    private String contractCode;
    /**是否代理*/
    @TableField("IS_AGENT")
    private Integer isAgent;
    /**代理商*/
    @TableField("AGENT_ID")
    private String agentId;
    /**签约日期*/
    @TableField("SIGN_DATE")
    private Date signDate;
    /**合同金额（元）*/
    @TableField("CONTRACT_AMOUNT")
    private BigDecimal contractAmount;
    /**付款金额*/
    @TableField("PAYMENT_JSON")
    private String paymentJson;
    /**付款说明*/
    @TableField("PAYMENT_DESCRIPTION")
    private String paymentDescription;
    /**付款方式*/
    @TableField("PAYMENT_METHOD")
    private String paymentMethod;
    /**合同税率	*/
    @TableField("CONTRACT_TAX_RATE")
    private String contractTaxRate;
    /**不含税金额（元）*/
    @TableField("AMOUNT_EXCLUDING_TAX")
    private BigDecimal amountExcludingTax;
    /**合同税额（元）*/
    @TableField("CONTRACT_TAX_AMOUNT")
    private BigDecimal contractTaxAmount;
    /**销售用户*/
    @TableField("SALER_ID")
    private String salerId;
    /**销售用户*/
    @TableField("SALER_NAME")
    private String salerName;
    /**部门*/
    @TableField("DEPARTMENT")
    private String department;
    /**部门*/
    @TableField("DEPARTMENT_NAME")
    private String departmentName;
    /**部门one*/
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;
    /**部门one*/
    @TableField("DEPARTMENT_ONE_NAME")
    private String departmentOneName;
    /**部门三级*/
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;
    /**部门三级*/
    @TableField("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;
    /**区域*/
    @TableField("REGION")
    private String region;
    /**区域*/
    @TableField("REGION_NAME")
    private String regionName;
    /**质保金*/
    @TableField("WARRANTY")
    private Integer warranty;
    /**合同类别*/
    @TableField("CONTRACT_TYPE")
    private String contractType;
    /**收入类型*/
    @TableField("INCOME_TYPE")
    private String incomeType;
    /**预计回款时间*/
    @TableField("EXPECTED_RETURN_TIME")
    private Date expectedReturnTime;
    /**状态[使用 0 废弃]*/
    @TableField("ENABLE_MARK")
    private String enableMark;

    /**已回金额（元）*/
    @TableField("RETURN_AMOUNT")
    private BigDecimal returnAmount;
    /**回款占比*/
    @TableField("RETURN_RATIO")
    private BigDecimal returnRatio;
    /**回款状态*/
    @TableField("RETURN_STATE")
    private String returnState;
    /**尚欠金额（元）*/
    @TableField("ARREARS_AMOUNT")
    private BigDecimal arrearsAmount;
    /**尚欠占比*/
    @TableField("ARREARS_RATIO")
    private BigDecimal arrearsRatio;
    /**利润（元）*/
    @TableField("PROFIT")
    private BigDecimal profit;

    /**是否拆分合同*/
    @TableField("IS_CHANGE")
    private Integer isChange;
    /**是否变更合同*/
    @TableField("IS_CHANGE_NOW")
    private Integer isChangeNow;
    /**变更时间*/
    @TableField("CHANGE_TIME")
    private Date changeTime;
    /**变更人*/
    @TableField("CHANGE_USER")
    private String changeUser;
    /**变更原因*/
    @TableField("CHANGE_REASON")
    private String changeReason;
    /**公司主体*/
    @TableField("COMPANY_ID")
    private String companyId;
    /**作废人员*/
    @TableField("VOIDED_USER")
    private String voidedUser;
    /**作废日期*/
    @TableField("VOIDED_DATE")
    private Date voidedDate;
    /**作废原因*/
    @TableField("VOIDED_REASON")
    private String voidedReason;
    /**是否归档*/
    @TableField("IS_ARCHIVED")
    private Integer isArchived;
    /**归档位置*/
    @TableField("ARCHIVED_LOCATION")
    private String archivedLocation;
    /**归档柜号*/
    @TableField("ARCHIVED_BOX_NUMBER")
    private String archivedBoxNumber;
    /**归档批次*/
    @TableField("ARCHIVED_BATCH")
    private String archivedBatch;
    /**归档卷数*/
    @TableField("ARCHIVED_VOLUME")
    private String archivedVolume;
    /**归档人*/
    @TableField("ARCHIVED_BY")
    private String archivedBy;
    /**归档时间*/
    @TableField("ARCHIVED_TIME")
    private Date archivedTime;
    /**归档备注*/
    @TableField("ARCHIVED_REMARK")
    private String archivedRemark;
    /**是否已开票*/
    @TableField("IS_INVOICE")
    private Integer isInvoice;
    /**已开发票占比*/
    @TableField("INVOICE_PROPORTION")
    private BigDecimal invoiceProportion;
    /**开票金额（元）*/
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;
    /**已送达金额（元）*/
    @TableField("SEND_AMOUNT")
    private BigDecimal sendAmount;

    /**未开票金额（元）*/
    @TableField("RETENTION_MONEY_AMOUNT")
    private BigDecimal retentionMoneyAmount;
    /**未开票占比（%）*/
    @TableField("RETENTION_MONEY_RATIO")
    private BigDecimal retentionMoneyRatio;
    /**质保开始日期*/
    @TableField("WARRANTY_START_DATE")
    private Date warrantyStartDate;
    /**质保结束日期*/
    @TableField("WARRANTY_END_DATE")
    private Date warrantyEndDate;
    /**财务确认用户*/
    @TableField("FINANCIAL_ACCEPTANCE_USER")
    private String financialAcceptanceUser;
    /**确认时间*/
    @TableField("FINANCIAL_ACCEPTANCE_DATE")
    private Date financialAcceptanceDate;
    /**确认状态*/
    @TableField("FINANCIAL_ACCEPTANCE_STATE")
    private String financialAcceptanceState;
    /**确认异议内容*/
    @TableField("FINANCIAL_ACCEPTANCE_REMARK")
    private String financialAcceptanceRemark;
    /**约定验收日期*/
    @TableField("AGREED_ACCEPTANCE_DATE")
    private Date agreedAcceptanceDate;
    /**实际验收日期*/
    @TableField("ACTUAL_ACCEPTANCE_DATE")
    private Date actualAcceptanceDate;
    /**验收执行日期*/
    @TableField("ACCEPTANCE_DATE")
    private Date acceptanceDate;
    /**销售支持*/
    @TableField("SALES_SUPPORT_USER")
    private String salesSupportUser;
    /**商机协作*/
    @TableField("OPPORTUNITY_ASSISTANCE_USER")
    private String opportunityAssistanceUser;
    /**技术协作*/
    @TableField("PROPOSAL_PRODUCER")
    private String proposalProducer;
    /**协助人*/
    @TableField("ASSISTING_USER")
    private String assistingUser;
    /**附件*/
    @TableField("IS_HAVE_ATTACHMENT")
    private Integer isHaveAttachment;

    /**客户公司地址*/
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;


    /**
     * Stored in its own column next to customerAddress; nothing in this class derives one from the
     * other, so code that sets one must set the other itself, or the row keeps values that
     * disagree.
     */
    @TableField("CUSTOMER_ADDRESS_NAME")
    private String customerAddressName;


    /**
     * CUSTOMER_REGION is a separate column from REGION above, and the two fields are independent;
     * a filter on CUSTOMER_REGION must read this field, not region.
     */
    @TableField("CUSTOMER_REGION")
    private String customerRegion;


    /**
     * Follows the same pattern as the department and region fields, with a code column and a
     * matching _NAME column written as separate values.
     */
    @TableField("CUSTOMER_REGION_NAME")
    private String customerRegionName;


    /**
     * customerProv and the city fields below are stored as given; no check ties a province value
     * to a city value, so a combination that doesn't belong together is accepted unchanged.
     */
    @TableField("CUSTOMER_PROV")
    private String customerProv;


    /**
     * Like the other _NAME columns, this is never refreshed from customerProv by the entity, so a
     * later change to one leaves the other stale unless the caller updates both.
     */
    @TableField("CUSTOMER_PROV_NAME")
    private String customerProvName;


    /**
     * City code for the customer location, mapped straight to CUSTOMER_CITY with no conversion or
     * defaulting; null is written as null.
     */
    @TableField("CUSTOMER_CITY")
    private String customerCity;


    /**
     * Last of the customer location columns; the fields after it hold the deletion, modification
     * and creation audit data.
     */
    @TableField("CUSTOMER_CITY_NAME")
    private String customerCityName;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * 修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

}
