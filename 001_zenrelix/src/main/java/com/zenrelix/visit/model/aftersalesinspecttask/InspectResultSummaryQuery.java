/*
 * Paging query with list-valued month and inspect-time filters, single String bounds for each, and
 * a Boolean export switch that can also be null.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class InspectResultSummaryQuery extends Pagination {
    private String dataType;

    private List<String> month;

    private List<String> actInspectTime;

    private Boolean export;

    private String startTime;

    private String endTime;

    private String inspectStartTime;

    private String inspectEndTime;
}
