package com.zenrelix.supplier.model.supplierevaluation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 供应商评估
 */
@Data
public class SupplierEvaluationListQuery extends Pagination {
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 搜索菜单
     */
    private String menuId;
}
