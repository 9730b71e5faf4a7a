package com.zenrelix.visit.model.aftersalesinspecttask;

import com.zenrelix.common.base.Pagination;
import java.util.List;
import java.util.Date;
import lombok.Data;

@Data
public class InspectStatisticsSummaryQuery extends Pagination {

    private String dataType;



    private List<Date> creatorTime;


    private String startTime;

    private String endTime;

    private Boolean export;
}
