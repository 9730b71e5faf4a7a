/*
 * Carries the query parameters for paging project growth-trail records: it inherits the paging
 * fields of Pagination and adds one filter per trail field, with Lombok generating the accessors.
 */
package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 项目成长轨迹
 *
 */
@Data
public class RkProjectReportingStageTrendsPagination extends Pagination {
    /**
     * 报备id
     */
    private String reportingId;
    /**
     * 轨迹类型
     */
    private String trendsType;
    /**
     * 阶段编号
     */
    private String stageCode;
    /**
     * 阶段名字
     */
    private String stageName;
    /**
     * 上级阶段
     */
    private String lastStage;
    /**
     * opp id
     */
    private String oppId;
    /**
     * 阶段持续时间
     */
    private String durationTime;
    /**
     * 跟进方式
     */
    private String followMethod;
    /**
     * 跟进方式名称
     */
    private String followMethodName;
    /**
     * 阶段变更描述
     */
    private String stageChangeDesc;
    /**
     * 拜访记录id
     */
    private String visitId;
    /**
     * 描述
     */
    private String description;

    /**
     * Unlike the trail fields above, this field and the next have no matching property in the list
     * view object.
     */
    private String menuId;
    /**
     * A list, so one request can carry more than one creator-time value.
     */
    private List<String> creatorTime;
}
