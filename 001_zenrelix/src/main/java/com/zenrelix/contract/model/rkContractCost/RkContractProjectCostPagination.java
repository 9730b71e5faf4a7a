/*
 * Query parameters for paging project cost records, adding filters to the inherited Pagination
 * fields.
 */
package com.zenrelix.contract.model.rkContractCost;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractProjectCostPagination extends Pagination{

    private String menuId;
    private String rkContractProjectId;
    private String costType;
    private String state;
    private String executorUser;
    /**
     * Starts at 1 unless the request supplies another value.
     */
    private Integer isAuth = 1;
    private String companyId;
}
