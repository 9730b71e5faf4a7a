package com.zenrelix.visit.model.aftersalesinspecttask;

import java.util.List;
import java.util.Date;
import lombok.Data;

@Data
public class InspectStatisticsSummaryQuery {

    private String dataType;

    private String currentPage;

    private String pageSize;

    private List<Date> creatorTime;

    private String data;

    private Date startTime;

    private Date endTime;

    private Boolean export;
}
