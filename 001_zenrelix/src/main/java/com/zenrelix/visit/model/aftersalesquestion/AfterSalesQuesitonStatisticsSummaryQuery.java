package com.zenrelix.visit.model.aftersalesquestion;

import java.util.List;
import java.util.Date;
import lombok.Data;

@Data
public class AfterSalesQuesitonStatisticsSummaryQuery {

    private List<Date> feedBackDateList;

    private Date startTime;

    private Date endTime;

    private Boolean export;

    private String dataType;
}
