/*
 * Maps rows of CRM_ZHAOBIAO_REVIEW_PRODUCT, linking each product line to a review through
 * reviewId. Product and competitor ids sit beside their names, and none of its fields has a fill
 * strategy.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 客户管理
 *
 */
@Data
@TableName("CRM_ZHAOBIAO_REVIEW_PRODUCT")
public class CrmtenderanalyproductEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    @TableField("REVIEW_ID")
    private String reviewId;

    @TableField("REVIEW_PROJECT_NAME")
    private String reviewProjectName;

    @TableField("REVIEW_PRODUCT_NAME")
    private String reviewProductName;

    @TableField("PRODUCT_ID")
    private String productId;

    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * Amounts are strings, so callers must parse them before adding or comparing, since text order
     * differs from numeric order.
     */
    @TableField("ZB_AMOUNT")
    private String zbAmount;

    @TableField("BID_AMOUNT")
    private String bidAmount;

    @TableField("BID_NAME")
    private String bidName;

    @TableField("COMPETITOR_ID")
    private String competitorId;

    @TableField("COMPETITOR_NAME")
    private String competitorName;

}
