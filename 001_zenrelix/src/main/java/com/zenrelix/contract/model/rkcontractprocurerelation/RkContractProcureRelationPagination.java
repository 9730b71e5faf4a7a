/*
 * Paging request filtered by contract id and menu id, on top of the fields inherited from
 * Pagination.
 */
package com.zenrelix.contract.model.rkcontractprocurerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractProcureRelationPagination extends Pagination {
    /**
     * 合同ID
     */
    private String contractId;
    private String menuId;
}
