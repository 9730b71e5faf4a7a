/*
 * Paging request for exporting tax lines, pairing Pagination fields with an export key, sub-table
 * JSON, a data type and tax-value filters.
 */
package com.zenrelix.contract.model.rkcontracttax;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractTaxPaginationExportModel extends Pagination {
    //关联key
    private String selectKey;
    //子表数据
    private String json;
    //表单数据类型
    private String dataType;

    private String itemAmount;
    private String taxId;
    private String taxName;
    private String itemExcludingTax;
    private String itemTaxAmount;

}
