/*
 * Maps one product price line of a report to a row of RK_REPORTING_PRODUCT_PRICE_ITEM through
 * MyBatis-Plus, with Lombok @Data generating accessors, equals, hashCode and toString. Each row
 * links a report, a price master record, a product, a category and a template, and holds a
 * quantity, guide, floor and report prices, and floor-price and report-price contract totals as
 * BigDecimal. The creator fields are marked for MyBatis-Plus auto-fill on insert only, and the
 * last-modify fields on both insert and update.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every column is named explicitly, so the mapping does not depend on camel-case to underscore
 * conversion.
 */
@TableName("RK_REPORTING_PRODUCT_PRICE_ITEM")
@Data
public class RkReportingProductPriceItemEntity{

    /**
     * No IdType is given, so key generation for ID follows the global MyBatis-Plus id strategy.
     */
    @TableId("ID")
    private String id;

    /**
     * 报告ID
     */
    @TableField("REPORTING_ID")
    private String reportingId;

    /**
     * 价格主档ID
     */
    @TableField("PRICE_ID")
    private String priceId;

    /**
     * 商品ID
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 商品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 品类ID
     */
    @TableField("CATEGORY_ID")
    private String categoryId;

    /**
     * 模板ID
     */
    @TableField("TEMPLATE_ID")
    private String templateId;

    /**
     * 数量
     */
    @TableField("NUMBER")
    private Integer number;

    /**
     * 指导价
     */
    @TableField("STANDARD_PRICE")
    private BigDecimal standardPrice;

    /**
     * 底价
     */
    @TableField("FLOOR_PRICE")
    private BigDecimal floorPrice;

    /**
     * 特殊说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 报告价
     */
    @TableField("RECORD_PRICE")
    private BigDecimal recordPrice;

    /**
     * 底价合同额
     */
    @TableField("FLOOR_TOTAL_AMOUNT")
    private BigDecimal floorTotalAmount;

    /**
     * 报告价合同额
     */
    @TableField("TOTAL_AMOUNT")
    private BigDecimal totalAmount;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;

    /**
     * 最后修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;
}
