/*
 * Creation times as Longs, plus data type and selection key; no paging fields.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

import java.util.List;

@Data
public class InspectStatisticsSummaryExportModel {
    private List<Long> creatorTime;

    private String dataType;

    private String selectKey;
}
