/*
 * Adds one selectKey string to Pagination; equality ignores inherited paging fields.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReportingTransformPaginationExportModel extends Pagination {
    private String selectKey;
}
