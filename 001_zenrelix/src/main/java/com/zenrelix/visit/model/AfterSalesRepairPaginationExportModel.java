/*
 * Carries a selection key and a data type on top of the inherited Pagination fields.
 */
package com.zenrelix.visit.model;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesRepairPaginationExportModel extends Pagination {
    private String selectKey;

    private String dataType;
}
