/*
 * Maps one row of RK_PROJECT_REPORT_PLAN to a MyBatis-Plus entity, with Lombok @Data generating
 * its accessors, equals, hashCode and toString. Planned and actual time ranges sit beside
 * executor, assistants, state and audit columns. Creator fields are marked for filling on insert,
 * and last-modify fields on update only, so an inserted row gets no modify user or time unless the
 * caller sets them. Only assistantsUser carries @CompareField.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.meeting.model.modifylog.CompareField;
import lombok.Data;

import java.util.Date;

@Data
@TableName("RK_PROJECT_REPORT_PLAN")
public class RkProjectReportPlanEntity {

    @TableId("ID")
    private String id;

    @TableField("OPPORTUNITY_ID")
    private String opportunityId;

    @TableField("PLAN_START_TIME")
    private Date planStartTime;

    @TableField("PLAN_END_TIME")
    private Date planEndTime;

    /**
     * Held as a String, so the hours are not parsed or checked as numbers at this layer.
     */
    @TableField("ETIMATED_WORK_HOURS")
    private String etimatedWorkHours;
    /**
     * 计划执行人
     */
    @TableField("EXECUTOR_USER")
    private String executorUser;

    /**
     * 协助人
     */
    @CompareField("assistantsUser")
    @TableField("ASSISTANTS_USER")
    private String assistantsUser;

    /**
     * 状态
     */
    @TableField("STATE")
    private String state;

    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 实际开始时间
     */
    @TableField("ACT_START_TIME")
    private Date actStartTime;

    /**
     * 实际结束时间
     */
    @TableField("ACT_END_TIME")
    private Date actEndTime;

    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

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
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 执行内容
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 完成说明
     */
    @TableField("COMPLETE_REMARK")
    private String completeRemark;

    @TableField("SALES_STAGE")
    private String salesStage;

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * Kept in its own column, apart from DESCRIPTION, which holds the execution content.
     */
    @TableField("PLAN_DESCRIPTION")
    private String planDescription;
}
