/*
 * Maps one row of RK_CONTRACT_SETTLEMENT_RECORD through MyBatis-Plus annotations. Each row ties a
 * contract and settlement to the before and after values of the base fee rate and commission rate,
 * who made the change and when, a separately recorded planned adjustment, and an enable mark.
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同结算退佣调整记录表
 *
 */
@Data
@TableName("RK_CONTRACT_SETTLEMENT_RECORD")
public class RkContractSettlementRecordEntity {

    @TableId("ID")
    private String id;

    /**合同id*/
    @TableField("CONTRACT_ID")
    private String contractId;

    /**结算id*/
    @TableField("SETTLEMENT_ID")
    private String settlementId;

    /**调整前底薪费率*/
    @TableField("BEFORE_BASE_FEE_RATE")
    private BigDecimal beforeBaseFeeRate;

    /**调整后底薪费率*/
    @TableField("AFTER_BASE_FEE_RATE")
    private BigDecimal afterBaseFeeRate;

    /**底薪费率调整说明*/
    @TableField("ADJUST_FEE_RATE_DESCRIPTION")
    private String adjustFeeRateDescription;

    /**调整时间*/
    @TableField("ADJUST_TIME")
    private Date adjustTime;

    /**调整人员id*/
    @TableField("ADJUST_USER_ID")
    private String adjustUserId;

    /**调整人员名称*/
    @TableField("ADJUST_USER_NAME")
    private String adjustUserName;

    /**调整前退佣比例*/
    @TableField("BEFORE_COMMISSION_RATE")
    private BigDecimal beforeCommissionRate;

    /**调整后退佣比例*/
    @TableField("AFTER_COMMISSION_RATE")
    private BigDecimal afterCommissionRate;

    /**计划调整时间*/
    @TableField("PLAN_ADJUST_TIME")
    private Date planAdjustTime;

    /**计划调整人员id*/
    @TableField("PLAN_ADJUST_USER_ID")
    private String planAdjustUserId;

    /**计划调整人员名称*/
    @TableField("PLAN_ADJUST_USER_NAME")
    private String planAdjustUserName;

    /**计划调整说明*/
    @TableField("PLAN_ADJUST_DESCRIPTION")
    private String planAdjustDescription;

    /**启用标志*/
    @TableField("ENABLE_MARK")
    private String enableMark;

}
