package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同回款信息Entity
 */
@Data
@TableName("rk_contract_payment")
public class RkContractPaymentEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 非数据库字段
     */
    @TableField(exist = false)
    private String procureId;

    /**
     * 回款名称
     */
    @TableField("PAYMENT_NAME")
    private String paymentName;

    /**
     * 比例（%）
     */
    @TableField("PAYMENT_RATIO")
    private BigDecimal paymentRatio;

    /**
     * 类型
     */
    @TableField("PAYMENT_TYPE")
    private String paymentType;

    /**
     * 计划应收款金额
     */
    @TableField("RECEIVABLE_AMOUNT")
    private BigDecimal receivableAmount;

    /**
     * 付款条件
     */
    @TableField("PAYMENT_CONDITION")
    private String paymentCondition;

    /**
     * 回款计划ID
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 创建人ID
     */
    @TableField(value = "CREATOR_USER_ID",fill= FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill= FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 启用标记
     */
    @TableField(value = "ENABLED_MARK",fill= FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 最后修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill= FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill= FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除人ID
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
}
