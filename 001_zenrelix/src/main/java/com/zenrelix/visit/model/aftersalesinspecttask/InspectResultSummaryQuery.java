package com.zenrelix.visit.model.aftersalesinspecttask;

import java.util.Date;
import lombok.Data;

@Data
public class InspectResultSummaryQuery {

    private String dataType;

    private String currentPage;

    private String pageSize;

    private String data;

    private String month;

    private Date actInspectTime;

    private Boolean export;
}
