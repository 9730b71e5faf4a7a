package com.zenrelix.visit.model.aftersalesquestion;

import java.util.List;
import lombok.Data;

@Data
public class AfterSalesQuesitonStatisticsSummaryExportModel {

    private List<Long> feedBackDateList;

    private String dataType;

    private String selectKey;
}
