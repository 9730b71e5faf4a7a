package com.zenrelix.visit.model.rkreportingproductprice;

import java.math.BigDecimal;
import lombok.Data;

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
}
