/*
 * Paging request that narrows relation results by purchase order id and menu id, beyond inherited
 * Pagination fields.
 */
package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureInvoiceRelationPagination extends Pagination {
    /**
     * 采购订单
     */
    private String procureId;

    /**
     * 功能id
     */
    private String menuId;
}
