package com.zenrelix.visit.model.rkMarketLog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 日志关联拜访/动态查询
 */
@Data
public class VisitFollowUpForm extends Pagination {
    /** 用户id */
    private String id;
    /** 客户名称 */
    private String productName;
    /** 日志类型 */
    private String logType;
    /** 日志日期 yyyy-MM-dd */
    private String optionDate;
    /** 时间范围（毫秒） */
    private List<Long> startTime;
    /** 开始日期 */
    private String startTimes;
    /** 结束日期 */
    private String endTime;
}
