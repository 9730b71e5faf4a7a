package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import java.util.List;
import lombok.Data;

@Data
public class RkReportingProductPriceUpForm {

    private List<RkReportingProductPriceItemEntity> productPriceItemList;
}
