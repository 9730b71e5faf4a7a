/*
 * Adds export inputs to the inherited paging fields: a selection key, JSON text, a data type and a
 * company filter, with Lombok-generated accessors.
 */
package com.zenrelix.contract.model.rkcontractsettlement;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractSettlementPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String contractCompanyId;
}
