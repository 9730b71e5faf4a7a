/*
 * Paging query for product reporting net prices, extending Pagination with a reporting id, menu
 * id, title and three flags.
 */
package com.zenrelix.visit.model.rkreportingproductprice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品报备净价表
 *
 */
@Data
public class RkReportingProductPricePagination extends Pagination {

    private String reportingId;

    private String menuId;

    /**
     * isAuth, isSort and isPage each start at 1 when a request does not set them.
     */
    private Integer isAuth = 1;

    private Integer isSort = 1;

    private Integer isPage = 1;

    private String title;

}
