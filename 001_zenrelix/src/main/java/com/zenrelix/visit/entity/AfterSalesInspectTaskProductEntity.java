/*
 * Maps after_sales_inspect_task_product rows, tying a product id and name to a task batch, a task,
 * a company and a project through plain id and name columns.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 回访任务产品表
 */
@Data
@TableName("after_sales_inspect_task_product")
public class AfterSalesInspectTaskProductEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * TASK_BATCH_ID and TASK_ID are both stored, so a row carries its batch id directly.
     */
    @TableField("TASK_BATCH_ID")
    private String taskBatchId;

    @TableField("TASK_ID")
    private String taskId;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * INSPECT_TYPE is an Integer, unlike the string-typed ids and codes around it.
     */
    @TableField("INSPECT_TYPE")
    private Integer inspectType;

    @TableField("COMPANY_NAME")
    private String companyName;

    @TableField("PROJECT_CODE")
    private String projectCode;

    @TableField("PROJECT_NAME")
    private String projectName;

    @TableField("PROJECT_ID")
    private String projectId;

    @TableField("PROJECT_INCOME_TYPE")
    private String projectIncomeType;
}
