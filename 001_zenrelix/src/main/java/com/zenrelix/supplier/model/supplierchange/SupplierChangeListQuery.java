/*
 * Query filters for supplier change records: a supplier name and menu id added to the inherited
 * paging.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 *
 * 供应商变更记录查询参数
 *
 */
@Data
public class SupplierChangeListQuery extends Pagination {

    private String supplierName;

    private String menuId;
}
