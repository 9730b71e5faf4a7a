/*
 * Maps one row of RK_CONTRACT_FILE_RESPONSE_PAYMENT to a Lombok @Data bean, so MyBatis-Plus reads
 * and writes each field through the generated accessors, using the column named in its annotation.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 合同应收账款
 *
 */
@Data
@TableName("RK_CONTRACT_FILE_RESPONSE_PAYMENT")
public class RkContractFileResponsePaymentEntity {

    /**
     * Primary key column that MyBatis-Plus uses for by-ID lookups and updates.
     */
    @TableId(value = "ID")
    private String id;

    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;

    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * The ratio and the amount are stored as text, and this class does no parsing or range check
     * on either.
     */
    @TableField(value = "PAYMENT_RATIO")
    private String paymentRatio;

    @TableField(value = "PAYMENT_CONDITION")
    private String paymentCondition;

    @TableField(value = "RECEIVABLE_AMOUNT")
    private String receivableAmount;

    @TableField(value = "PAYMENT_TYPE")
    private String paymentType;

    @TableField(value = "PARENT_ID")
    private String parentId;
}
