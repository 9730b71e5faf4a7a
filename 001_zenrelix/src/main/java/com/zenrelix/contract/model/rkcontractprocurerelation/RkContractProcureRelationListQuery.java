/*
 * List filter that adds a contract id and a menu id to the paging fields inherited from
 * Pagination.
 */
package com.zenrelix.contract.model.rkcontractprocurerelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractProcureRelationListQuery extends Pagination {
    /**
     *合同ID
     */
    private String contractId;
    private String menuId;
}
