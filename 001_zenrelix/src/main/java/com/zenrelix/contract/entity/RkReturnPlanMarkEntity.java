/*
 * Maps one row of the RK_RETURN_PLAN_MARK table through MyBatis-Plus, with Lombok @Data generating
 * the accessors. Each row links a mark and its name to a return plan by planId, and keeps the
 * previous mark and name next to the new ones. Creator, creation time and enabled flag are marked
 * for MyBatis-Plus insert auto-fill.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 回款计划标记
 */
@Data
@TableName("RK_RETURN_PLAN_MARK")
public class RkReturnPlanMarkEntity {
    /**
     * 主键id
     */
    @TableId("ID")
    private String id;

    /**
     * 回款计划id
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 回款标记
     */
    @TableField("MARK")
    private String mark;

    /**
     * 回款标记名称
     */
    @TableField("MARK_NAME")
    private String markName;

    /**
     * 回款标记改前
     */
    @TableField("BEFORE_MARK")
    private String beforeMark;

    /**
     * 回款标记名称改前
     */
    @TableField("BEFORE_MARK_NAME")
    private String beforeMarkName;
    /**
     * Company id. Unlike the creator, time and enabled fields, it has no insert fill, so it holds
     * only what the caller sets.
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 预计回款月份
     */
    @TableField("ESTIMATED_MONTH")
    private String estimatedMonth;
}
