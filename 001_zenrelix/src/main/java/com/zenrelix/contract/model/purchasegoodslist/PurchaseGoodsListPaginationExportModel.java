/*
 * Adds export filters and a raw json string to the paging fields inherited from Pagination.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 
 * 请购物品列表
 *
 */
@Data
public class PurchaseGoodsListPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String materialCode;
    private String xsCode;
    private String htCode;
}
