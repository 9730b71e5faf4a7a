/*
 * Maps one row of the before_sale_margin table for MyBatis-Plus: each field is tied to its column
 * by annotation, and Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 保证金清退表
 */
@Data
@TableName("before_sale_margin")
public class BeforeSaleMarginEntity {
    @TableId("ID")
    private String id;

    @TableField("ASSOCIATION_BID_ID")
    private String associationBidId;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("BID_HEAD")
    private String bidHead;

    @TableField("BID_MARGIN")
    private String bidMargin;

    @TableField("RETURN_PAYMENT_PLAN_TIME")
    private Date returnPaymentPlanTime;

    /**
     * Integer wrappers here and below let a flag stay null when the column is empty, rather than
     * defaulting to 0.
     */
    @TableField("COMPLETE_BID")
    private Integer completeBid;

    @TableField("WIN_BID")
    private Integer winBid;

    @TableField("RETURN_PAYMENT_ACTUALLY_TIME")
    private Date returnPaymentActuallyTime;

    @TableField("RETURN_PAYMENT_TYPE")
    private String returnPaymentType;

    /**
     * BigDecimal keeps the amount as an exact decimal, avoiding binary floating-point rounding.
     */
    @TableField("RETURN_PAYMENT_AMOUNT")
    private BigDecimal returnPaymentAmount;

    @TableField("RETURN_PAYMENT_COMPANY")
    private String returnPaymentCompany;

    @TableField("description")
    private String description;

    @TableField("HOLDING_TIME")
    private Integer holdingTime;

    /**
     * 是否回收保证金
     */
    @TableField("RECOVER_MARGIN")
    private Integer recoverMargin;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;


    @TableField("SORT_CODE")
    private Integer sortCode;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Filled by the MyBatis-Plus fill handler only on update; an insert leaves both modify fields
     * as they were set.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Filled only on insert, so later updates keep the original creator and time.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
}
