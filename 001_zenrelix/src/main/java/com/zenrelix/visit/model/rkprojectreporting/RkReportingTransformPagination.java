/*
 * Adds transform filters to Pagination; creatorTime is a list of Long values rather than one
 * value.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkReportingTransformPagination extends Pagination {
    private String menuId;

    private String companyId;

    private String dataType;

    private List<Long> creatorTime;

    private String userId;
}
