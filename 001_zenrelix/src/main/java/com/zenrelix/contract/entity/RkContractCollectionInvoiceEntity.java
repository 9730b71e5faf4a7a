package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同汇总收票
 */
@Data
@TableName("rk_contract_collection_invoice")
public class RkContractCollectionInvoiceEntity {

    /**ID*/
    @TableId("ID")
    private String id;

    /**合同ID*/
    @TableField("CONTRACT_ID")
    private String contractId;

    /**合同编号*/
    @TableField("CONTRACT_CODE")
    private String contractCode;

    /**公司ID*/
    @TableField("COMPANY_ID")
    private String companyId;

    /**客户ID*/
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**合同总额*/
    @TableField("TOTAL_COLLECTION_AMOUNT")
    private BigDecimal totalCollectionAmount;

    /**已回款金额*/
    @TableField("RETURN_AMOUNT")
    private BigDecimal returnAmount;
    /**已回款金额占比*/
    @TableField("RETURN_AMOUNT_PRO")
    private String returnAmountPro;

    /**未回款金额*/
    @TableField("NOT_RETURN_AMOUNT")
    private BigDecimal notReturnAmount;
    /**未回款金额占比*/
    @TableField("NOT_RETURN_AMOUNT_PRO")
    private String notReturnAmountPro;

    /**已开票金额*/
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;
    /**已开票金额占比*/
    @TableField("INVOICE_AMOUNT_PRO")
    private String invoiceAmountPro;


    /**未开票金额*/
    @TableField("NOT_INVOICE_AMOUNT")
    private BigDecimal notInvoiceAmount;
    /**未开票金额占比*/
    @TableField("NOT_INVOICE_AMOUNT_PRO")
    private String notInvoiceAmountPro;

    /**已确认收入*/
    @TableField("CONFIRMED_REVENUE")
    private BigDecimal confirmedRevenue;
    /**已确认收入占比*/
    @TableField("CONFIRMED_REVENUE_PRO")
    private String confirmedRevenuePro;

    /**未确认收入*/
    @TableField("NOT_CONFIRMED_REVENUE")
    private BigDecimal notConfirmedRevenue;
    /**未确认收入占比*/
    @TableField("NOT_CONFIRMED_REVENUE_PRO")
    private String notConfirmedRevenuePro;

    /**最后修改人用户ID*/
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**最后修改时间*/
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**创建用户主键*/
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**创建日期*/
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**有效标志*/
    @TableField("ENABLE_MARK")
    private String enableMark;
}
