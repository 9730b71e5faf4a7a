/*
 * Holds export request parameters: inherited paging plus string fields for a selection key, a JSON
 * payload, a data type and goods filters.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class PurchaseGoodRecordPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String goodsNumber;
    private String goodsType;
    private String goodsDate;
}
