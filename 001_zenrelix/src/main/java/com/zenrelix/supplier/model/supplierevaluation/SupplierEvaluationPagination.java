package com.zenrelix.supplier.model.supplierevaluation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 供应商评价分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SupplierEvaluationPagination extends Pagination {

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 所属公司
     */
    private String companyId;
}
