/*
 * Adds the same procurement filters to Pagination, with Lombok @Data generating accessors, equals
 * and hashCode.
 */
package com.zenrelix.contract.model.rkprocuretermination;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProcureTerminationPagination extends Pagination {

    private String procureName;

    private String procureCode;

    private String procureStatus;

    /**
     * Unlike the list query, procureType is a list, so one request can hold several values.
     */
    private List<String> procureType;

    private String menuId;
}
