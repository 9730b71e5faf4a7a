/*
 * Maps one row of the rk_contract_return_plan table to a MyBatis-Plus entity, with Lombok's @Data
 * generating the accessors, equals, hashCode and toString that the mapper and callers use. Each
 * field is bound to a column by name, and the primary key is the String ID column. Creator,
 * creation time and enabled-mark columns are marked for automatic filling on insert, and the two
 * last-modify columns on update; MyBatis-Plus fills them through a registered meta-object handler,
 * so callers need not set them. ACTUAL_DUE_DATE alone has an IGNORED update strategy, so an
 * entity-based update always writes it, and a null value clears the stored date. The other fields
 * follow the global update strategy, which by default skips nulls and leaves those columns
 * unchanged.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同回款计划
 *
 */
@Data
@TableName("rk_contract_return_plan")
public class RkContractReturnPlanEntity {

    /**
     * ID
     */
    @TableId("ID")
    private String id;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 合同编号
     */
    @TableField("CONTRACT_CODE")
    private String contractCode;

    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 客户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 经纪人ID
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 到期日期
     */
    @TableField("DUE_DATE")
    private Date dueDate;

    /**
     * 付款类型
     */
    @TableField("payment_type")
    private String paymentType;

    /**
     * 应收款金额
     */
    @TableField("RECEIVABLE_AMOUNT")
    private BigDecimal receivableAmount;

    /**
     * 回款比率
     */
    @TableField("PAYMENT_RATIO")
    private BigDecimal paymentRatio;

    /**
     * 送审时间
     */
    @TableField("SEND_DATE")
    private Date sendDate;

    /**
     * 送审金额
     */
    @TableField("SEND_AMOUNT")
    private BigDecimal sendAmount;

    /**
     * 要求回款日期
     */
    @TableField("RETURN_DEADLINE")
    private Date returnDeadline;

    /**
     * 验收时间
     */
    @TableField("ACCEPTANCE_DATE")
    private Date acceptanceDate;

    /**
     * 沟通进展
     */
    @TableField("COMMUNICATION_PROGRESS")
    private String communicationProgress;

    /**
     * 未回款原因
     */
    @TableField("NOT_RETURN_REASON")
    private String notReturnReason;

    /**
     * 未回款类型
     */
    @TableField("NOT_RETURN_TYPE")
    private String notReturnType;

    /**
     * 预计回款日期
     */
    @TableField("EXPECTED_DATE")
    private Date expectedDate;

    /**
     * 回款率
     */
    @TableField("RETURN_RATE")
    private String returnRate;

    /**
     * 回款金额
     */
    @TableField("RETURN_AMOUNT")
    private BigDecimal returnAmount;

    /**
     * 回款状态
     */
    @TableField("RETURN_STATE")
    private Integer returnState;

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
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 有效标记
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * RETURN_TYPE is held as an Integer code, and the set of values it may take is not defined in
     * this class. Because it is a wrapper type, an entity built without it carries null rather
     * than zero. Under MyBatis-Plus's default not-null strategy, a null value leaves the column
     * unchanged when the entity is used for an update, and the column is left out of the insert
     * statement when the entity is inserted.
     */
    @TableField("RETURN_TYPE")
    private Integer returnType;

    /**
     * 实际到期日期
     */
    @TableField(value = "ACTUAL_DUE_DATE",updateStrategy = FieldStrategy.IGNORED)
    private Date actualDueDate;

    /**
     * 付款条件
     */
    @TableField("PAYMENT_CONDITION")
    private String paymentCondition;

    /**
     * 最近回款日期
     */
    @TableField("LATEST_PAYMENT_DATE")
    private Date latestPaymentDate;

    /**
     * 业务员id
     */
    @TableField("SALER_ID")
    private String salerId;

    /**
     * 业务员名称
     */
    @TableField("SALER_NAME")
    private String salerName;

    /**
     * 合同业务员
     */
    @TableField("CONTRACT_SALER")
    private String contractSaler;

    /**
     * 合同业务员id
     */
    @TableField("CONTRACT_SALER_ID")
    private String contractSalerId;

    /**
     * 标记
     */
    @TableField("MARK")
    private String mark;

    /**
     * 标记名称
     */
    @TableField("MARK_NAME")
    private String markName;

    /**
     * 是否接收信息
     */
    @TableField("IS_RECEIVE")
    private Integer isReceive;

    /**
     * 是否同意
     */
    @TableField("IS_AGREEMENT")
    private Integer isAgreement;

    /**
     * 沟通信息
     */
    @TableField("COMMUNICATION")
    private String communication;

    /**
     * 再次跟进日期
     */
    @TableField("AGAIN_DATE")
    private Date againDate;

    /**
     * 预计回款月份
     */
    @TableField("ESTIMATED_MONTH")
    private String estimatedMonth;

    /**
     * 催款人ID
     */
    @TableField("FOLLOW_USER_ID")
    private String followUserId;

    /**
     * 催款人
     */
    @TableField("FOLLOW_USER_NAME")
    private String followUserName;

    /**
     * 催款时间
     */
    @TableField("FOLLOW_TIME")
    private Date followTime;

    /**
     * 催款次数
     */
    @TableField("FOLLOW_NUM")
    private Integer followNum;

    /**
     * 计划编码
     */
    @TableField("PLAN_CODE")
    private String planCode;

    /**
     * 负责人公司ID   销售
     */
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * 平台销售
     */
    @TableField("SALER_PLATFORM_COMPANY_ID")
    private String salerPlatFormCompanyId;

    /**
     * 负责人公司ID   合同业务员
     */
    @TableField("CONTRACT_SALER_COMPANY_ID")
    private String contractSalerCompanyId;

    /**
     * 发票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 冻结开票金额
     */
    @TableField("FREEZE_INVOICING_AMOUNT")
    private BigDecimal freezeInvoicingAmount;

    /**
     * 剩余开票金额
     */
    @TableField("REMAINING_INVOICED_AMOUNT")
    private BigDecimal remainingInvoicedAmount;

    /**
     * 客户地址
     */
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;

    /**
     * 沟通记录
     */
    @TableField("CONNECT_RECORDS")
    private String connectRecords;

    /**
     * 沟通类型
     */
    @TableField("connect_type")
    private Integer connectType;

    /**
     * 客户地址名称
     */
    @TableField("CUSTOMER_ADDRESS_NAME")
    private String customerAddressName;

    /**
     * 客户行政区域ID
     */
    @TableField("CUSTOMER_REGION")
    private String customerRegion;

    /**
     * 客户行政区域名称
     */
    @TableField("CUSTOMER_REGION_NAME")
    private String customerRegionName;

    /**
     * 客户行政省ID
     */
    @TableField("CUSTOMER_PROV")
    private String customerProv;

    /**
     * 客户行政省名称
     */
    @TableField("CUSTOMER_PROV_NAME")
    private String customerProvName;

    /**
     * 客户行政市ID
     */
    @TableField("CUSTOMER_CITY")
    private String customerCity;

    /**
     * 客户行政市名称
     */
    @TableField("CUSTOMER_CITY_NAME")
    private String customerCityName;

    /**
     * 是否需要实施协助
     */
    @TableField("IS_IMPLEMENT_HELP")
    private Integer isImplementHelp;
}
