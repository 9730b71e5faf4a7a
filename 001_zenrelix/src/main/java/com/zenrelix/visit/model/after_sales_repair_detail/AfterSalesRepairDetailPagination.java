/*
 * Paging query adding hardware, type, state, user and time filters to the inherited Pagination
 * fields.
 */
package com.zenrelix.visit.model.after_sales_repair_detail;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesRepairDetailPagination extends Pagination {
    private String menuId;

    private String hardwareName;

    private String type;

    private String state;

    private String userId;

    /**
     * Long list kept apart from the String startTimes.
     */
    private List<Long> startTime;

    private String startTimes;

    private String endTime;
}
