/*
 * Paged list filter for settlement records, adding contract and menu identifiers to the inherited
 * pagination fields.
 */
package com.zenrelix.contract.model.rkcontractsettlementrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractSettlementRecordListQuery extends Pagination {
    private String contractId;
    private String menuId;
}
