package com.zenrelix.contract.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 回款记录与回款计划关系
 *
 */
@Data
@TableName("RK_COLLECTION_PLAN_RELATION")
public class RkCollectionPlanRelationEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 回款记录id
     */
    @TableField("COLLECTION_ID")
    private String collectionId;

    /**
     * 回款计划id
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 核销金额
     */
    @TableField("AMOUNT")
    private BigDecimal amount;

    /**
     * 核销比例
     */
    @TableField("RATE")
    private BigDecimal rate;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
}
