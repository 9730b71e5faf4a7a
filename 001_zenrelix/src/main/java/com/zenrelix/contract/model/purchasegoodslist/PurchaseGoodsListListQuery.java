/*
 * Holds paged query filters for purchase goods by material, sales and contract code, with paging
 * from Pagination.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购货物表
 */
@Data
public class PurchaseGoodsListListQuery extends Pagination {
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

    /**
     * Menu ID sent with the filters, with a Lombok getter and setter.
     */
    private String menuId;
}
