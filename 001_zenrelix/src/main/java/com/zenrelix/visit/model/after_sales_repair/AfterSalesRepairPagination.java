/*
 * Paging query adding menu, user, company, status and project filters to the inherited Pagination
 * fields.
 */
package com.zenrelix.visit.model.after_sales_repair;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesRepairPagination extends Pagination {
    private String menuId;

    private String userId;

    private String companyId;

    private String dispose;

    private String priority;

    private String state;

    /**
     * Kept apart from the String startTimes; nothing here derives one from the other.
     */
    private List<Long> startTime;

    private String startTimes;

    private String endTime;

    private String projectId;
}
