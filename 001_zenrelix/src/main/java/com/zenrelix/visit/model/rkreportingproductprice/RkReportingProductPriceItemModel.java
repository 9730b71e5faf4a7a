/*
 * One product price line holding a quantity, several unit prices, two stored totals and audit
 * fields.
 */
package com.zenrelix.visit.model.rkreportingproductprice;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class RkReportingProductPriceItemModel {
    private String productId;

    private String productName;

    private String categoryId;

    private String templateId;

    private String templateName;

    private Integer number;

    private BigDecimal floorPrice;

    private BigDecimal floorTotalAmount;

    private String id;

    private String reportingId;

    private String priceId;

    private BigDecimal standardPrice;

    private String description;

    private BigDecimal recordPrice;

    /**
     * Stored as given; nothing here computes totalAmount or floorTotalAmount from number and a
     * price, so callers must keep them consistent.
     */
    private BigDecimal totalAmount;

    private String creatorUserId;

    private Date creatorTime;

    private Date lastModifyTime;

    private String lastModifyUserId;
}
