/*
 * Product quote list filter: inherited paging fields plus a sales opportunity id and a menuId,
 * both optional Strings.
 */
package com.zenrelix.crm.model.crmproductquote;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品报价
 *
 */
@Data
public class CrmProductQuoteListQuery extends Pagination   {
    /**
     * 销售机会id
     */
    private String saleId;
    private String menuId;
}
