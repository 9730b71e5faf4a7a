/*
 * Maps one row of the rk_project_task table to a Lombok data object for a task that points to a
 * project, a plan and a plan detail by their string ids. It keeps planned and actual start and end
 * dates side by side. State, type and estimated work hours are plain strings, and people are also
 * stored as strings. Creator columns and ENABLED_MARK are flagged for MyBatis-Plus auto-fill on
 * insert, and modifier columns on update. The delete user and delete time columns carry no fill
 * flag, so whatever code records a deletion must set them itself.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 任务单.
 */
@Data
@TableName("rk_project_task")
public class RkProjectTaskEntity {

    /**
     * Primary key in the ID column, with the id strategy left to the MyBatis-Plus default. The
     * project, plan, plan detail and company ids below are plain string columns with no declared
     * relationship. Any join or lookup on them happens outside this entity, and nothing here
     * checks that the referenced rows exist.
     */
    @TableId("ID") private String id;
    /**
     * 项目ID
     */
    @TableField("PROJECT_ID" ) private String projectId;
    /**
     * 计划ID
     */
    @TableField("PLAN_ID" ) private String planId;
    /**
     * 计划明细ID
     */
    @TableField("PLAN_DETAIL_ID" ) private String planDetailId;
    /**
     * 计划开始时间
     */
    @TableField("PLAN_START_TIME" ) private Date planStartTime;
    /**
     * 计划结束时间
     */
    @TableField("PLAN_END_TIME" ) private Date planEndTime;


    /**
     * 预计工时
     */
    @TableField("ETIMATED_WORK_HOURS" ) private String etimatedWorkHours;
    /**
     * 执行人
     */
    @TableField("EXECUTOR_USER" ) private String executorUser;
    /**
     * 协助人
     */
    @TableField("ASSISTANTS_USER" ) private String assistantsUser;
    /**
     * 状态
     */
    @TableField("STATE" ) private String state;
    /**
     * 类型
     */
    @TableField("TYPE" ) private String type;

    /**
     * 实际开始时间
     */
    @TableField("ACT_START_TIME" ) private Date actStartTime;
    /**
     * 实际完成时间
     */
    @TableField("ACT_END_TIME" ) private Date actEndTime;
    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID" ) private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME" ) private Date deleteTime;
    /**
     * 修改者
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE) private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE) private Date lastModifyTime;

    /**
     * 创建者
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT) private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT) private Date creatorTime;

    /**
     * Flag
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT) private Integer enabledMark;



    /**
     * 描述
     */
    @TableField("DESCRIPTION" ) private String description;

    /**
     * 完成人备注
     */
    @TableField("COMPLETE_REMARK" ) private String completeRemark;

    /**
     * 项目负责人
     */
    @TableField("PROJECT_HEADER" ) private String projectHeader;
    /**
     * 区域负责人
     */
    @TableField("REGIONAL_HEAD" ) private String regionalHead;
    /**
     * 协助人
     */
    @TableField("PROJECT_ASSISTANTS_USER" ) private String projectAssistantsUser;

    /**
     * 公司id
     */
    @TableField("company_id" ) private String companyId;
}
