/*
 * Maps after_sales_telephone_task_result rows, which tie a task, a task detail and a template to a
 * customer, contact, project and inspect user, with score, result and follow-up fields. Only
 * CREATOR_TIME is filled on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售后外呼任务
 */
@Data
@TableName("after_sales_telephone_task_result")
public class AfterSalesTelephoneTaskResultEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("TASK_ID")
    private String taskId;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("CONTACTS_ID")
    private String contactsId;

    @TableField("RESULT")
    private String result;

    @TableField("PROJECT_ID")
    private String projectId;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("INSPECT_ID")
    private String inspectId;

    @TableField("INSPECT_NAME")
    private String inspectName;

    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * Holds a task detail id as a plain string next to TASK_ID; no join is mapped.
     */
    @TableField("TASK_DETAIL_ID")
    private String taskDetailId;

    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * SCORE is an Integer, matching the detail entity's SCORE type.
     */
    @TableField("SCORE")
    private Integer score;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Contact phone and name are stored on the row beside CONTACTS_ID.
     */
    @TableField("CONTACTS_PHONE")
    private String contactsPhone;

    @TableField("CONTACTS_NAME")
    private String contactsName;

    @TableField("TEMPLATE_NAME")
    private String templateName;

    @TableField("TASK_NAME")
    private String taskName;

    @TableField("NEXT_FOLLOW_TIME")
    private Date nextFollowTime;

    /**
     * FOLLOW_STATE and FOLLOW_SATISFACTION are strings, the same types the detail entity uses.
     */
    @TableField("FOLLOW_STATE")
    private String followState;

    @TableField("FOLLOW_SATISFACTION")
    private String followSatisfaction;

    @TableField("TYPE")
    private String type;
}
