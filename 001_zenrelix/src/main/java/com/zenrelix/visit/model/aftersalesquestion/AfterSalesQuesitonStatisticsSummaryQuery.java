/*
 * Lombok data holder, not a paging query, with feedback dates as Dates, String bounds, a data type
 * and a Boolean export switch.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class AfterSalesQuesitonStatisticsSummaryQuery {
    private List<Date> feedBackDateList;

    private String startTime;

    private String endTime;

    private Boolean export;

    private String dataType;
}
