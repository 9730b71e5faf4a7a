package com.zenrelix.supplier.model.supplier;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 列表查询输入参数
 */
@Data
public class SupplierListQuery extends Pagination {
    /**
     * 供应商级别
     */
    private String supplierLevel;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 状态
     */
    private String supplierState;
    /**
     * 菜单id
     */
    private String menuId;
}
