/*
 * Extends Pagination with seven string fields, all reachable through the getters and setters that
 * Lombok generates.
 */
package com.zenrelix.contract.model.rkreturnplanmark;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReturnPlanMarkPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String mark;
    private String estimatedMonth;
    private String description;
    private String planId;
}
