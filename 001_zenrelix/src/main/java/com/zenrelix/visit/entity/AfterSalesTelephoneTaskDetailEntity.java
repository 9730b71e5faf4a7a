/*
 * Maps after_sales_telephone_task_detail rows, which combine task, template, customer, project,
 * inspect and question references with score, result, follow-up state and timing, grade, region
 * and address. Creator fields are filled on insert and last-modify fields on update.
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
@TableName("after_sales_telephone_task_detail")
public class AfterSalesTelephoneTaskDetailEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("TYPE")
    private String type;

    /**
     * TELEPHONE_QUESTION_ID and QUESTION_ID are two different id columns, the first with its name
     * in TELEPHONE_QUESTION_NAME.
     */
    @TableField("TELEPHONE_QUESTION_ID")
    private String telephoneQuestionId;

    @TableField("TEMPLATE_NAME")
    private String templateName;

    @TableField("TASK_NAME")
    private String taskName;

    @TableField("CUSTOMER_NAME")
    private String customerName;

    @TableField("PROJECT_ID")
    private String projectId;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("INSPECT_ID")
    private String inspectId;

    /**
     * Bound to the column INPSECT_NAME exactly as spelled; the result entity uses INSPECT_NAME, so
     * values copied between them need explicit mapping.
     */
    @TableField("INPSECT_NAME")
    private String inpsectName;

    @TableField("TASK_ID")
    private String taskId;

    /**
     * IS_QUESTION, SCORE and ENABLED_MARK are Integer here, while IS_DISPATCH is a String flag.
     */
    @TableField("IS_QUESTION")
    private Integer isQuestion;

    @TableField("SCORE")
    private Integer score;

    @TableField("RESULT")
    private String result;

    @TableField("FOLLOW_STATE")
    private String followState;

    @TableField("FOLLOW_SATISFACTION")
    private String followSatisfaction;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * NEXT_FOLLOW_TIME and FOLLOW_TIME are separate Dates, set by callers.
     */
    @TableField("NEXT_FOLLOW_TIME")
    private Date nextFollowTime;

    @TableField("FOLLOW_TIME")
    private Date followTime;

    @TableField("FOLLOW_USER")
    private String followUser;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * EXECUTION_START_DATE, EXECUTION_END_DATE and EXECUTION_END_TIME are three distinct Date
     * columns; the two end columns are not kept in step by this class.
     */
    @TableField("EXECUTION_START_DATE")
    private Date executionStartDate;

    @TableField("ACCEPTOR_ID")
    private String acceptorId;

    @TableField("IS_DISPATCH")
    private String isDispatch;

    @TableField("CREATOR_ORGANIZE")
    private String creatorOrganize;

    @TableField("TEMPLATE_TYPE")
    private String templateType;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("EXECUTION_END_TIME")
    private Date executionEndTime;

    @TableField("ADDRESS")
    private String address;

    @TableField("QUESTION_ID")
    private String questionId;

    @TableField("EXECUTION_END_DATE")
    private Date executionEndDate;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("COMPANY_NAME")
    private String companyName;

    /**
     * GRADE, REGION and ADDRESS each have a matching _NAME column, stored independently.
     */
    @TableField("GRADE")
    private String grade;

    @TableField("GRADE_NAME")
    private String gradeName;

    @TableField("REGION")
    private String region;

    @TableField("ADDRESS_NAME")
    private String addressName;

    @TableField("REGION_NAME")
    private String regionName;

    /**
     * FieldFill.UPDATE means the handler sets these only on update, so they stay null after an
     * insert unless set by hand.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * Insert-filled, in contrast to the update-filled pair above.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("TELEPHONE_QUESTION_NAME")
    private String telephoneQuestionName;

    @TableField("OPERATION_TYPE")
    private String operationType;
}
