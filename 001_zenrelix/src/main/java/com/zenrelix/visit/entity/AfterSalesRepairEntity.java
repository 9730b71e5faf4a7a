/*
 * Maps after_sales_repair rows with project, priority, state, schedule, user ids, accessory and
 * tracking number, filling CREATOR_TIME and CREATOR_USER_ID on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售后维修单
 */
@Data
@TableName("after_sales_repair")
public class AfterSalesRepairEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("DESCRIBES")
    private String describes;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * SCHEDULE, PRIORITY and STATE are free strings; this class enforces no allowed values.
     */
    @TableField("SCHEDULE")
    private String schedule;

    @TableField("PRIORITY")
    private String priority;

    @TableField("STATE")
    private String state;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * EXPLAIN_USER_ID and MASTER_USER_ID are separate user id columns held as plain strings.
     */
    @TableField("EXPLAIN_USER_ID")
    private String explainUserId;

    @TableField("ACCESSORY")
    private String accessory;

    /**
     * Tracking number is a String, so leading zeros and letters survive.
     */
    @TableField("TRACKING_NUMBER")
    private String trackingNumber;

    @TableField("EXPLAIN_SITE")
    private String explainSite;

    @TableField("MIDDLEMAN_NAME")
    private String middlemanName;

    @TableField("MASTER_USER_ID")
    private String masterUserId;

    @TableField("MASTER_PORTER")
    private String masterPorter;

    @TableField("TASK_SITE")
    private String taskSite;
}
