package com.zenrelix.contract.model.rkprojectreportplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 项目汇报计划表
 *列表查询参数
 */
@Data
public class RkProjectReportPlanPagination extends Pagination {
    /**
     * 机会id
     */
    private String opportunityId;
    /**
     * 事件类型
     */
    private String type;
    /**
     * 状态
     */
    private String state;
    /**
     * 计划开始时间
     */
    private List<String> planStartTime;
    /**
     * 执行人
     */
    private String executorUser;
    /**
     * 功能id
     */
    private String menuId;
}
