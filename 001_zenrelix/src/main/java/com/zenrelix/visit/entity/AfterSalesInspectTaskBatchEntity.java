/*
 * Maps after_sales_inspect_task_batch rows with a name, type, execution window and inspect
 * template, where CREATOR_TIME is filled on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 回访任务批次
 */
@Data
@TableName("after_sales_inspect_task_batch")
public class AfterSalesInspectTaskBatchEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("NAME")
    private String name;

    /**
     * Start and end of the execution window are separate Date columns.
     */
    @TableField("EXECUTION_START_TIME")
    private Date executionStartTime;

    @TableField("EXECUTION_END_TIME")
    private Date executionEndTime;

    @TableField("TYPE")
    private String type;

    /**
     * Stored next to TEMPLATE_NAME; the name is its own column, so both are written independently.
     */
    @TableField("INSPECT_TEMPLATE_ID")
    private String inspectTemplateId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("ENABLED_MARK")
    private String enabledMark;

    @TableField("TEMPLATE_NAME")
    private String templateName;

    @TableField("DESCRIPTION")
    private String description;
}
