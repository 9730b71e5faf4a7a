/*
 * Maps one row of after_sales_inspect_task_expected_result to a MyBatis-Plus bean whose accessors
 * Lombok generates. It ties a task and its batch to a template target and expected result, and
 * stores the recorded execution results and outcome with deletion and audit columns.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 巡检任务预期结果表
 *
 */
@Data
@TableName("after_sales_inspect_task_expected_result")
public class AfterSalesInspectTaskExpectedResultEntity {

    /**
     * No id type is given here, so key generation follows the MyBatis-Plus global setting.
     */
    @TableId("ID")
    private String id;

    @TableField("INSPECT_TEMPLATE_ID")
    private String inspectTemplateId;

    @TableField("TASK_BATCH_ID")
    private String taskBatchId;

    @TableField("TASK_ID")
    private String taskId;

    @TableField("TEMPLATE_TARGET_ID")
    private String templateTargetId;

    @TableField("TEMPLATE_EXPECTED_RESULT_ID")
    private String templateExpectedResultId;

    @TableField("EXECUTION_RESULTS")
    private String executionResults;

    @TableField("TARGET_ID")
    private String targetId;

    @TableField("RESULT")
    private String result;

    @TableField(value = "DELETE_USER_ID")
    private String deleteUserId;

    @TableField(value = "DELETE_TIME")
    private Date deleteTime;

    /**
     * Marked for auto-fill on update only, so it stays null after insert unless set by hand.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME" , fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Marked for auto-fill on insert only; updates leave the creator columns to whatever the
     * entity holds.
     */
    @TableField(value = "CREATOR_USER_ID" , fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField(value = "CREATOR_TIME" , fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField(value = "ENABLED_MARK")
    private Integer enabledMark;

    @TableField(value = "DESCRIPTION")
    private String description;
}
