package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 采购付款对应关系表
 */
@Data
@TableName("rk_procure_payment_relation")
public class RkProcurePaymentRelationEntity {
    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 付款id
     */
    @TableField("PAY_ID")
    private String payId;

    /**
     * 采购id
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     * 发票id
     */
    @TableField("INVOICE_ID")
    private String invoiceId;

    /**
     * 本次开票
     */
    @TableField("CHECK_INVOICE")
    private BigDecimal checkInvoice;

    /**
     * 最后修改人id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建者id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 有效标志
     */
    @TableField("ENABLE_MARK")
    private String enableMark;
}
