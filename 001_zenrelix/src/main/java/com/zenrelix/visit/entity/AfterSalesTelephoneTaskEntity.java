/*
 * Maps after_sales_telephone_task rows with a name, type, template reference, execution window and
 * auto flag, filling creator time and creator user on insert.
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
@TableName("after_sales_telephone_task")
public class AfterSalesTelephoneTaskEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * IS_AUTO is a String while ENABLED_MARK is an Integer, so the two flags take different value
     * types.
     */
    @TableField("IS_AUTO")
    private String isAuto;

    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField("NAME")
    private String name;

    @TableField("TYPE")
    private String type;

    @TableField("TEMPLATE_TYPE")
    private String templateType;

    /**
     * Template id, TEMPLATE_TYPE and TEMPLATE_NAME are stored together on the task; each is its
     * own column.
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    @TableField("EXECUTION_START_TIME")
    private Date executionStartTime;

    @TableField("EXECUTION_END_TIME")
    private Date executionEndTime;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("TEMPLATE_NAME")
    private String templateName;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
}
