/*
 * Holds the filters for a paged project task query, on top of the paging fields inherited from
 * Pagination. Lombok @Data generates the accessors. The plan and actual time filters are lists of
 * strings, not dates, so turning them into bounds is up to whatever reads this object.
 */
package com.zenrelix.contract.model.rkprojecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 分页查询
 */
@Data
public class RkProjectTaskPagination extends Pagination {
    /**
     * 项目
     */
    private String projectId;

    /**
     * 计划
     */
    private String planId;

    /**
     * 计划详情
     */
    private String planDetailId;

    /**
     * 计划开始时间
     */
    private List<String> planStartTime;

    /**
     * 计划结束时间
     */
    private List<String> planEndTime;

    /**
     * 实际开始时间
     */
    private List<String> actStartTime;

    /**
     * 实际结束时间
     */
    private List<String> actEndTime;

    /**
     * 执行人
     */
    private String executorUser;

    /**
     * 协助人员
     */
    private String assistantsUser;

    /**
     * 预计工时
     */
    private String etimatedWorkHours;

    /**
     * 任务类型
     */
    private String type;

    /**
     * 说明
     */
    private String description;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * Company id filter, a plain String with no format checked here.
     */
    private String companyId;

    /**
     * State filter kept apart from type; any string the caller sends is held as given.
     */
    private String state;
}
