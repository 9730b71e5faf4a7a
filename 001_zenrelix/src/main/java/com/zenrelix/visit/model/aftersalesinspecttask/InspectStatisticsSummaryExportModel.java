package com.zenrelix.visit.model.aftersalesinspecttask;

import java.util.Date;
import lombok.Data;

@Data
public class InspectStatisticsSummaryExportModel {

    private Date creatorTime;

    private String dataType;

    private String selectKey;
}
