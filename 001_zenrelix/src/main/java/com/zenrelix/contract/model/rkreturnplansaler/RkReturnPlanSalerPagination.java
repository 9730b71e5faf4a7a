/*
 * Paging request that adds four string filter fields to those inherited from Pagination.
 */
package com.zenrelix.contract.model.rkreturnplansaler;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReturnPlanSalerPagination extends Pagination {
    private String salerId;
    private String description;
    private String planId;
    private String menuId;
}
