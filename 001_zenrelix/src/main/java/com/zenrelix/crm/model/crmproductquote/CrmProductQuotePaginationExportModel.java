/*
 * Product quote export request: inherited paging fields, the selectKey, json and dataType strings,
 * and a sales opportunity id filter.
 */
package com.zenrelix.crm.model.crmproductquote;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品报价
 *
 */
@Data
public class CrmProductQuotePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * 销售机会id
     */
    private String saleId;
}
