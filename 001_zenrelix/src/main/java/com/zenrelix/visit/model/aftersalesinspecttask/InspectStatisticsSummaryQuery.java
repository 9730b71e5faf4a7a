/*
 * Paging query whose creation-time filter is a Date list, unlike the export model's Longs, with
 * String bounds and a Boolean export switch.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class InspectStatisticsSummaryQuery extends Pagination {
    private String dataType;

    private List<Date> creatorTime;

    private String startTime;

    private String endTime;

    private Boolean export;
}
