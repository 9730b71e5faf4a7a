/*
 * Feedback dates as Longs, plus data type and selection key; no paging fields.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import lombok.Data;

import java.util.List;

@Data
public class AfterSalesQuesitonStatisticsSummaryExportModel {
    private List<Long> feedBackDateList;

    private String dataType;

    private String selectKey;
}
