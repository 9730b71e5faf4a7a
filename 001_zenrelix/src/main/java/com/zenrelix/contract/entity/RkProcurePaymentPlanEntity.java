package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 付款计划
 */
@Data
@TableName("rk_procure_payment_plan")
public class RkProcurePaymentPlanEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 采购订货单ID id
     */
    @TableField("PROCURE_ID")
    private String procureId;
    /**
     * 付款日期 date
     */
    @TableField("PAY_DATE")
    private Date payDate;
    /**
     * 付款条件 select
     */
    @TableField("PAYMENT_TYPE")
    private String paymentType;
    /**
     * 付款金额 decimal
     */
    @TableField("PAYMENT_AMOUNT")
    private BigDecimal paymentAmount;
    /**
     * 付款比例 decimal
     */
    @TableField("PAYMENT_RATIO")
    private BigDecimal paymentRatio;
    /**
     * 已付金额 decimal
     */
    @TableField("PAID_AMOUNT")
    private BigDecimal paidAmount;
    /**
     * 已付比例 decimal
     */
    @TableField("PAID_RATIO")
    private BigDecimal paidRatio;
    /**
     * 预计付款日期 date
     */
    @TableField("EXPECTED_DATE")
    private Date expectedDate;
    /**
     * 原已付金额 decimal
     */
    @TableField("OLD_PAID_AMOUNT")
    private BigDecimal oldPaidAmount;
    /**
     * 原已付比例 decimal
     */
    @TableField("OLD_PAID_RATIO")
    private BigDecimal oldPaidRatio;
    /**
     * 付款计划标识 text
     */
    @TableField("PAYMENT_PLAN_FLAG")
    private String paymentPlanFlag;
    /**
     * 最后修改用户Id text
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 最后修改时间 datetime
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 创建用户Id text
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间 datetime
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 有效标志 text
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;
    /**
     * 描述 text
     */
    @TableField("DESCRIPTION")
    private String description;

}
