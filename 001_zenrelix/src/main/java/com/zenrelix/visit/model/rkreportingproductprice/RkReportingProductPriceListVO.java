package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import java.util.List;
import lombok.Data;

@Data
public class RkReportingProductPriceListVO {

    private String creatorUserId;

    private String id;

    private String creatorUserName;

    private List<RkReportingProductPriceItemEntity> productPriceItemList;
}
