/*
 * Holds filters for listing report plans, with paging fields inherited from Pagination;
 * planStartTime is a list of strings, not a Date.
 */
package com.zenrelix.contract.model.rkprojectreportplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectReportPlanListQuery extends Pagination {
    private String opportunityId;
    private String type;
    private String state;
    private List<String> planStartTime;
    private String executorUser;
    private String menuId;
}
