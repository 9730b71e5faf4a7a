/*
 * Holds paging state from Pagination plus nine String filters, each with Lombok-generated getters
 * and setters.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkpurchaseapplydetaillistPagination extends Pagination {

    private String materialCode;
    private String applyCode;
    private String materialId;
    private String closeFlowStatus;
    private String htCode;
    private String htId;
    /**
     * Lombok derives getContractState and setContractState from this capitalised field name.
     */
    private String ContractState;
    private String projectName;
    private String menuId;
}
