/*
 * Paging request for product quotes, filtered by sales opportunity id and menuId, with the same
 * fields as CrmProductQuoteListQuery.
 */
package com.zenrelix.crm.model.crmproductquote;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品报价
 *
 */
@Data
public class CrmProductQuotePagination extends Pagination {
    /**
     * 销售机会id
     */
    private String saleId;
    private String menuId;
}
