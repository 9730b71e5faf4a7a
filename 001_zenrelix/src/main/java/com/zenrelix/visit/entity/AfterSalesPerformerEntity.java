/*
 * Maps after_sales_performer rows with customer and company ids and names, a performer date, an
 * attachment string and a description.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 执行人员表
 */
@Data
@TableName("after_sales_performer")
public class AfterSalesPerformerEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("CUSTOMER_NAME")
    private String customerName;

    @TableField("COMPANY_ID")
    private String companyId;

    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * Stored as a Long rather than a Date like CREATOR_TIME; this class fixes no unit for it.
     */
    @TableField("PERFORMER_DATE")
    private Long performerDate;

    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * Attachment data is kept as one string column, not as a list.
     */
    @TableField("ATTACHMENT")
    private String attachment;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("COMPANY_NAME")
    private String companyName;
}
