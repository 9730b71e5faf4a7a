package com.zenrelix.supplier.model.supplierEvaluationTemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 供应商评价模板分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SupplierEvaluationTemplatePagination extends Pagination {

    /**
     * 模板类型
     */
    private String type;

    /**
     * 菜单id
     */
    private String menuId;
}
