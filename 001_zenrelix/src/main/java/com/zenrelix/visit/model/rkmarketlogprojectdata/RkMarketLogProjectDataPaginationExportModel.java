/*
 * Adds selectKey and dataType strings to Pagination; @Data equality ignores inherited paging
 * fields.
 */
package com.zenrelix.visit.model.rkmarketlogprojectdata;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMarketLogProjectDataPaginationExportModel extends Pagination {
    private String selectKey;

    private String dataType;
}
