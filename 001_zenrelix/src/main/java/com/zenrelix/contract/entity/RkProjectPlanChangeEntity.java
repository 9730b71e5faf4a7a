/*
 * Maps one row of the rk_project_plan_change table, which records a change to a project plan
 * entry. It holds the project, the plan and the plan detail the change belongs to, a change type,
 * the changed start and end times, and audit columns. Each field is bound to its upper-case column
 * by annotation, and the primary key comes from ID.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the accessors, equals, hashCode and toString. The creator and enabled-mark
 * fields are flagged for MyBatis-Plus to fill on insert, and the last-modify fields on update, so
 * callers need not set them when a fill handler is registered.
 */
@Data
@TableName("rk_project_plan_change")
public class RkProjectPlanChangeEntity {
    /**
     * 主键 
     */
    @TableId("ID")
    private String id;

    /**
     * 变更结束时间 
     */
    @TableField("CHANGE_END_TIME")
    private Date changeEndTime;

    /**
     * 变更开始时间 
     */
    @TableField("CHANGE_START_TIME")
    private Date changeStartTime;

    /**
     * 变更类型 
     */
    @TableField("CHANGE_TYPE")
    private String changeType;

    /**
     * 计划明细ID 
     */
    @TableField("PLAN_DETAIL_ID")
    private String planDetailId;

    /**
     * 调整计划ID 
     */
    @TableField("PLAN_ID")
    private String planId;

    /**
     * 项目ID 
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 修改用户 
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间 
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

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
     * 状态 
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 描述 
     */
    @TableField("DESCRIPTION")
    private String description;

}
