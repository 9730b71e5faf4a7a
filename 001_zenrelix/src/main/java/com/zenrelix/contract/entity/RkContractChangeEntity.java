/*
 * Maps one row of the rk_contract_change table through MyBatis-Plus, holding a contract's amount
 * and body text before and after a change, the change amount and reason, plus deletion and audit
 * columns. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同变更记录
 */
@Data
@TableName("rk_contract_change")
public class RkContractChangeEntity {

    /**
     * Primary key mapped to ID; the annotation sets no id type, so key generation follows the
     * MyBatis-Plus global configuration.
     */
    @TableId("ID")
    private String id;

    /** 合同ID */
    @TableField("CONTRACT_ID")
    private String contractId;

    /** 变更前金额 */
    @TableField("BEFORE_AMOUNT")
    private BigDecimal beforeAmount;

    /** 变更金额 */
    @TableField("CHANGE_AMOUNT")
    private BigDecimal changeAmount;

    /** 变更后金额 */
    @TableField("AFTER_AMOUNT")
    private BigDecimal afterAmount;

    /** 变更前内容 */
    @TableField("BEFORE_BODY")
    private String beforeBody;

    /** 变更后内容 */
    @TableField("AFTER_BODY")
    private String afterBody;

    @TableField("CHANGE_REASON")
    private String changeReason;

    /**
     * The deletion columns have no fill or logic-delete annotation, so callers must set them
     * explicitly.
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * Marked for MyBatis-Plus update-time fill, which a configured meta-object handler supplies.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Filled at insert time only, so later updates leave the creator values as they are.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    @TableField("DESCRIPTION")
    private String description;
}
