package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 列表查询
 */
@Data
public class RkProcureInvoiceRelationListQuery extends Pagination {
    /**
     * 采购单Id
     */
    private String procureId;

    /**
     * 功能id
     */
    private String menuId;
}
