/*
 * Export request with paging: selectKey names the exported fields, json and dataType carry the
 * export data and type, limited to one purchase order.
 */
package com.zenrelix.contract.model.rkprocureinvoicerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureInvoiceRelationPaginationExportModel extends Pagination {
    /**
     * 导出的字段名字
     */
    private String selectKey;
    /**
     * 导出json
     */
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    /**
     * 采购单
     */
    private String procureId;
}
