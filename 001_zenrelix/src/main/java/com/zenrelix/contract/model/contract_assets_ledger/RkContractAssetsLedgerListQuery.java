/*
 * Ledger list filter: inherited Pagination paging plus effective-date text and menu id.
 */
package com.zenrelix.contract.model.contract_assets_ledger;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractAssetsLedgerListQuery extends Pagination {

    //合同生效日期
    private String execDate;
    //菜单id
    private String menuId;
}
