package com.zenrelix.quotation.model.salequotationprofit;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 利润测算导出
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SaleQuotationProfitPaginationExportModel extends SaleQuotationProfitPagination {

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
