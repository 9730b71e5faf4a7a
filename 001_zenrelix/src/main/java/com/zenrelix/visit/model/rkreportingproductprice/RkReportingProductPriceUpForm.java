/*
 * Update form with the list view's fields except creatorUserName; items travel as
 * RkReportingProductPriceItemEntity objects in productPriceItemList.
 */
package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 项目方案表修改表单
 */
@Data
public class RkReportingProductPriceUpForm {
    private List<RkReportingProductPriceItemEntity> productPriceItemList;

    private String id;

    private String creatorUserId;

    private String reportingId;

    private String title;

    private String productName;

    /**
     * Totals are sent as values; nothing here sums the item list into them.
     */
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
