package com.zenrelix.quotation.model.salequotation;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 销售报价单导出
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SaleQuotationPaginationExportModel extends SaleQuotationPagination {

    /**
     * 导出字段
     */
    private String selectKey;

    /**
     * json
     */
    private String json;

    /**
     * 导出范围
     */
    private String dataType;
}
