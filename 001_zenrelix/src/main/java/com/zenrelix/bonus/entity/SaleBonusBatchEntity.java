/*
 * Maps one row of SALE_BONUS_BATCH for MyBatis-Plus, holding a batch's title, amounts, status and
 * flow state; Lombok's @Data supplies the accessors.
 */
package com.zenrelix.bonus.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 奖金批次
 */
@Data
@TableName("SALE_BONUS_BATCH")
public class SaleBonusBatchEntity {

    /**
     * Primary key from the ID column; with no id type given, new ids follow the global
     * MyBatis-Plus setting.
     */
    @TableId("ID")
    private String id;

    /**批次标题*/
    @TableField("BATCH_TITLE")
    private String batchTitle;

    /**
     * BigDecimal keeps exact decimal amounts; these three columns are written in lowercase, unlike
     * the rest.
     */
    @TableField("actual_amount")
    private BigDecimal actualAmount;

    @TableField("paid_amount")
    private BigDecimal paidAmount;

    /**
     * Nothing in this class keeps pending equal to actual minus paid; each amount is read and
     * written on its own.
     */
    @TableField("pending_amount")
    private BigDecimal pendingAmount;

    @TableField("DESCRIPTION")
    private String description;

    /**状态*/
    @TableField("STATUS")
    private String status;

    /**公司id*/
    @TableField("COMPANY_ID")
    private String companyId;

    /**流程状态*/
    @TableField("FLOW_STATUS")
    private Integer flowStatus;

    /**创建人id*/
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * Filled on insert by the registered MetaObjectHandler, together with the creator id.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**修改人id*/
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * Filled only on update, so a freshly inserted batch has no value here.
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
