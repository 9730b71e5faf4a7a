/*
 * Price plan row holding item entities in productPriceItemList, along with reporting, customer and
 * product fields and two BigDecimal totals.
 */
package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 项目方案表列表
 */
@Data
public class RkReportingProductPriceListVO {
    private String creatorUserId;

    private String id;

    private String creatorUserName;

    /**
     * The element type is RkReportingProductPriceItemEntity, not the item model in this package,
     * so filling it from item models needs a conversion.
     */
    private List<RkReportingProductPriceItemEntity> productPriceItemList;

    private String reportingId;

    private String title;

    private String productName;

    private BigDecimal floorTotalAmount;

    private BigDecimal totalAmount;

    private String productType;

    private String productId;

    private String opportunityType;

    private String customerId;

    private String customerName;

    private String garde;

    private String description;
}
