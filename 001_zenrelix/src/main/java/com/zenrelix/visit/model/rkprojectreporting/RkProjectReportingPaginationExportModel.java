/*
 * Extends RkProjectReportingPagination with one dataType string; @Data equality ignores inherited
 * filters.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import lombok.Data;

@Data
public class RkProjectReportingPaginationExportModel extends RkProjectReportingPagination {
    private String dataType;
}
