/*
 * Filters for a paged purchase goods query by material, sales and contract code, plus a menu id
 * and a company id.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class PurchaseGoodsListPagination extends Pagination {
    /**
     * 物料编码
     */
    private String materialCode;

    /**
     * 销售编码
     */
    private String xsCode;

    /**
     * 合同编码
     */
    private String htCode;

    private String menuId;

    private String companyId;
}
