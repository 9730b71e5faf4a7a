/*
 * Adds contract id and menu id filters to the paging fields inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcontractreturnplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractReturnPlanListQuery extends Pagination {
    /**
     * 合同id
     */
    private String contractId;
    //菜单id
    private String menuId;
}
