package com.zenrelix.visit.model.rkreportingproductprice;

import java.util.List;
import lombok.Data;

@Data
public class RkReportingProductPriceUpForm {

    private List<RkReportingProductPriceItemModel> productPriceItemList;
}
