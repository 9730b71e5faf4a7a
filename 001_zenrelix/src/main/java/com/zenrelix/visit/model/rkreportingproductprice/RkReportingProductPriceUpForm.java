package com.zenrelix.visit.model.rkreportingproductprice;

import java.math.BigDecimal;
import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import java.util.List;
import lombok.Data;

@Data
public class RkReportingProductPriceUpForm {

    private List<RkReportingProductPriceItemEntity> productPriceItemList;

    private String id;

    private String creatorUserId;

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
