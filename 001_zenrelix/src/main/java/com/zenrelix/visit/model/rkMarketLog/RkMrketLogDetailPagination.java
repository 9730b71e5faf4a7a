/*
 * Adds marketId, target, describe, plan and menuId query values to the inherited Pagination
 * fields, with Lombok accessors.
 */
package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMrketLogDetailPagination extends Pagination {

    private String marketId;

    private String target;

    private String describe;

    private String plan;

    private String menuId;
}
