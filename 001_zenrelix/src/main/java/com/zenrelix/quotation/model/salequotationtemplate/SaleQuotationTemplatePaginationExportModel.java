package com.zenrelix.quotation.model.salequotationtemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 报价模板导出
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SaleQuotationTemplatePaginationExportModel extends SaleQuotationTemplatePagination {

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
