package com.zenrelix.visit.model.aftersalesinspecttask;

import java.util.List;
import com.zenrelix.common.base.Pagination;
import java.util.Date;
import lombok.Data;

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
