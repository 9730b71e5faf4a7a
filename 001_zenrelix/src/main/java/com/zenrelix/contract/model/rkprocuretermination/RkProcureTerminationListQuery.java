/*
 * Carries three string filters and a menuId on top of inherited Pagination state; Lombok @Data
 * generates the accessors.
 */
package com.zenrelix.contract.model.rkprocuretermination;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureTerminationListQuery extends Pagination {
    private String procureName;

    private String procureCode;

    private String procureStatus;

    private String menuId;
}
