package com.zenrelix.contract.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 合同开票明细
 *
 */
@Data
@TableName("RK_CONTRACT_INVOICE_DETAIL")
public class RkContractInvoiceDetailEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 开票id
     */
    @TableField("INVOICE_ID")
    private String invoiceId;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 代理商id
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 发票号码
     */
    @TableField("INVOICE_NUMBER")
    private String invoiceNumber;

    /**
     * 开票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 不含税金额
     */
    @TableField("AMOUNT_EXCLUDING_TAX")
    private BigDecimal amountExcludingTax;

    /**
     * 税额
     */
    @TableField("TAX_AMOUNT")
    private BigDecimal taxAmount;

    /**
     * 开票日期
     */
    @TableField("INVOICE_DATE")
    private Date invoiceDate;

    /**
     * 来源
     */
    @TableField("SOURCE")
    private String source;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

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
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
}
