package com.zenrelix.visit.model.rkMarketLog;

import java.util.List;
import lombok.Data;

@Data
public class RkProjectHourStatisticsInfoVO {

    private String id;

    private String userName;

    private List<RkProjectHourStatisticsInfoVO> children;

    private String orderNum;

    private String logType;
}
