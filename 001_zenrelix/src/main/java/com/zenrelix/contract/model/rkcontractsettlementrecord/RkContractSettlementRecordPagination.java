/*
 * Query parameters for paging settlement records: a contract id and a menu id added to the paging
 * fields inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractSettlementRecordPagination extends Pagination {
    /**
     * 合同Id
     */
    private String contractId;

    /**
     * 功能Id
     */
    private String menuId;

}
