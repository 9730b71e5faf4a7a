/*
 * Pairs export fields with the same three string filters used by the list query, all on top of
 * Pagination.
 */
package com.zenrelix.contract.model.rkprocuretermination;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureTerminationPaginationExportModel extends Pagination {
    /**
     * The code gives no format for these three strings; they are stored exactly as received.
     */
    private String selectKey;
    private String json;
    private String dataType;

    private String procureName;

    private String procureCode;

    private String procureStatus;
}
