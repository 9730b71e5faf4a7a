package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合约结息
 */
@Data
@TableName("RK_CONTRACT_SETTLEMENT")
public class RkContractSettlementEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 合约ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 合作公司ID
     */
    @TableField("CONTRACT_COMPANY_ID")
    private String contractCompanyId;

    /**
     * 基本服务费费率
     */
    @TableField("BASE_FEE_RATE")
    private BigDecimal baseFeeRate;

    /**
     * 基本服务费
     */
    @TableField("BASE_FEE_AMOUNT")
    private BigDecimal baseFeeAmount;

    /**
     * 本期结息基数
     */
    @TableField("THIS_BASE_AMOUNT")
    private BigDecimal thisBaseAmount;

    /**
     * 本期结息金额
     */
    @TableField("SETTLEMENT_AMOUNT")
    private BigDecimal settlementAmount;

    /**
     *  结息入账金额
     */
    @TableField("SETTLEMENT_IN_AMOUNT")
    private BigDecimal settlementInAmount;

    /**
     * 未结息金额
     */
    @TableField("NOT_SETTLEMENT_AMOUNT")
    private BigDecimal notSettlementAmount;

    /**
     * 提点费率
     */
    @TableField("COMMISSION_RATE")
    private BigDecimal commissionRate;

    /**
     * 结息次数
     */
    @TableField("SETTLEMENT_COUNT")
    private Integer settlementCount;

    /**
     * 结息条件
     */
    @TableField("SETTLEMENT_CONDITION")
    private BigDecimal settlementCondition;

    /**
     * 本次结息计息费率
     */
    @TableField("CURRENT_SETTLEMENT_RATE")
    private BigDecimal currentSettlementRate;

    /**
     * 下次结息日期
     */
    @TableField("NEW_SETTLEMENT_DATE")
    private Date newSettlementDate;

    /**
     * 本次返佣条件
     */
    @TableField("RETURN_SETTLEMENT_AMOUNT")
    private BigDecimal returnSettlementAmount;

    /**
     * 本次返佣缺口
     */
    @TableField("RETURN_SETTLEMENT_IN_AMOUNT")
    private BigDecimal returnSettlementInAmount;

    /**
     * 总计息金额(平台)
     */
    @TableField("SUM_SETTLEMENT_AMOUNT")
    private BigDecimal sumSettlementAmount;

    /**
     * 创建人ID
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 修改人ID
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 删除标识
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;
}
