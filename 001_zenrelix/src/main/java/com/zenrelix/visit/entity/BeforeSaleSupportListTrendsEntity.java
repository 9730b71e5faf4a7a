/*
 * Maps one row of table before_sale_support_list_trends to a Lombok data object through
 * MyBatis-Plus annotations, so a mapper can read and write it field by field. Each field names its
 * column explicitly, and only the creation time is marked for automatic filling on insert.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售前支持申请动态
 */
@Data
@TableName("before_sale_support_list_trends")
public class BeforeSaleSupportListTrendsEntity {
    /**id*/
    @TableId("ID")
    private String id;

    @TableField("USER_ID")
    private String userId;

    @TableField("NODE_TYPE")
    private String nodeType;

    @TableField("EXEC_DATE")
    private Date execDate;

    @TableField("ASSIGN_USER_ID")
    private String assignUserId;

    @TableField("EVALUATE_RESULT")
    private Integer evaluateResult;

    @TableField("DESCRIPTION")
    private String description;

    @TableField("SUPPORT_PRODUCT_ID")
    private String supportProductId;

    @TableField("SUPPORT_PRODUCT_NAME")
    private String supportProductName;

    @TableField("START_TIME")
    private Date startTime;

    @TableField("END_TIME")
    private Date endTime;

    /**
     * Marked for insert-time filling, which MyBatis-Plus performs through a registered meta-object
     * handler; nothing fills it automatically on update.
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    @TableField("BEFORE_SALE_ID")
    private String beforeSaleId;
}
