package com.zenrelix.visit.model.aftersalesinspecttask;

import java.util.List;
import java.util.Date;
import lombok.Data;

@Data
public class InspectStatisticsSummaryExportModel {

    private List<Long> creatorTime;

    private String dataType;

    private String selectKey;
}
