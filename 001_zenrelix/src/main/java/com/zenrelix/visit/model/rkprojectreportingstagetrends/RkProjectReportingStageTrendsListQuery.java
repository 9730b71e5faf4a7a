/*
 * Holds the filters for a paged list of stage-change records, with page settings inherited from
 * Pagination.
 */
package com.zenrelix.visit.model.rkprojectreportingstagetrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Every filter is a String, trendsType included, though the result object holds it as an Integer;
 * menuId has no matching result field.
 */
@Data
public class RkProjectReportingStageTrendsListQuery extends Pagination {

    /** 报备id */
    private String reportingId;

    /** 动态类型 */
    private String trendsType;

    /** 阶段 */
    private String stageCode;

    /** 阶段 */
    private String stageName;

    /** 上一阶段 */
    private String lastStage;

    /** 商机id */
    private String oppId;

    /** 时间 */
    private String durationTime;

    /** 跟进方式值 */
    private String followMethod;

    /** 跟进方式 */
    private String followMethodName;

    /** 更新信息 */
    private String stageChangeDesc;

    /** 销售记录 */
    private String visitId;

    /** 描述 */
    private String description;

    /** 权限id */
    private String menuId;


}
