/*
 * Paged list filter, adding reporting and menu ids to inherited Pagination fields.
 */
package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品定价列表查询条件
 */
@Data
public class RkReportingProductPriceListQuery extends Pagination {
    private String reportingId;

    //菜单Id
    private String menuId;
}
