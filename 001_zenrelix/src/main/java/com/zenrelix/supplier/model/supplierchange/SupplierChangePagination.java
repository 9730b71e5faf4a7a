/*
 * Paging request for supplier changes, filtered by supplier name and menu id, with the same fields
 * as the list query.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 *
 * 供应商发生的变更SupplierChangePagination
 *
 */
@Data
public class SupplierChangePagination extends Pagination {

    private String supplierName;

    private String menuId;

    public String getSupplierName() {
        return supplierName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
