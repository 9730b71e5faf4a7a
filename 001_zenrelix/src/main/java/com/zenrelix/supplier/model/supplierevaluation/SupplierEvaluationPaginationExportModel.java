package com.zenrelix.supplier.model.supplierevaluation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 列表导出-供方考核评分
 **/
@Data
public class SupplierEvaluationPaginationExportModel extends Pagination {

    /**
     * 数据选择器
     */
    private String selectKey;

    /**
     * 列表Json对象
     */
    private String json;

    /**
     * 导出数据类型
     */
    private String dataType;

    /**
     * 供应商名称
     */
    private String supplierName;
}
