/*
 * Paged list query that adds a contract-name filter and a menu id to the inherited paging fields.
 */
package com.zenrelix.contract.model.salenocontract;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class SaleNoContractListQuery extends Pagination {
    /**
     * 合同名称
     */
    private String contractName;
    /**
     * 菜单id
     */
    private String menuId;
}
