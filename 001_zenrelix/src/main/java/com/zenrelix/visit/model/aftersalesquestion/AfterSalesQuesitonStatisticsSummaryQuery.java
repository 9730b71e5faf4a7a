package com.zenrelix.visit.model.aftersalesquestion;

import java.util.List;
import java.util.Date;
import lombok.Data;

@Data
public class AfterSalesQuesitonStatisticsSummaryQuery {

    private List<Date> feedBackDateList;

    private String startTime;

    private String endTime;

    private Boolean export;

    private String dataType;
}
