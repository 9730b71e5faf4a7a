/*
 * Maps one row of table rk_reporting_product_price, tying a product with its amounts, type and
 * customer to a reporting record through REPORTING_ID.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 项目方案表
 */
@Data
@TableName("rk_reporting_product_price")
public class RkReportingProductPriceEntity {
    /**id*/
    @TableId("ID")
    private String id;

    /**
     * Marked for insert-time filling by MyBatis-Plus, so callers relying on it need a meta-object
     * handler that sets this field.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    @TableField("REPORTING_ID")
    private String reportingId;

    @TableField("TITLE")
    private String title;

    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * Both amounts are BigDecimal, so money values keep exact decimal scale instead of binary
     * floating point.
     */
    @TableField("FLOOR_TOTAL_AMOUNT")
    private BigDecimal floorTotalAmount;

    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    @TableField("PRODUCT_TYPE")
    private String productType;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("OPPORTUNITY_TYPE")
    private String opportunityType;

    @TableField("CUSTOMER_ID")
    private String customerId;

    @TableField("CUSTOMER_NAME")
    private String customerName;

    @TableField("GARDE")
    private String garde;

    @TableField("DESCRIPTION")
    private String description;
}
