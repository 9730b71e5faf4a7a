/*
 * Holds the filter values for a paged list request, with paging fields inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcontracttax;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * With no JSON annotations, binding relies on field names; it adds menuId and drops taxType and
 * costType.
 */
@Data
public class RkContractTaxListQuery extends Pagination {

    /**
     * 项目金额
     */
    private String itemAmount;
    /**
     * 税款类型
     */
    private String taxId;
    /**
     * 税款名称
     */
    private String taxName;
    /**
     * 项目金额（不含税）
     */
    private String itemExcludingTax;
    /**
     * 项目税额
     */
    private String itemTaxAmount;
    /**
     * 发票种类
     */
    private String invoiceType;
    /**
     * 菜单ID
     */
    private String menuId;
}
