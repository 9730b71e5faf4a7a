/*
 * Filter fields for listing work-hour records; the paging fields come from the inherited
 * Pagination.
 */
package com.zenrelix.visit.model.rkmarketlogprojectdata;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkMarketLogProjectDataListQuery extends Pagination {

    private String marketLogId;
    private String customerId;
    private String customerName;
    private String projectId;
    private String projectName;
    private String manHour;
    private String menuId;
}
