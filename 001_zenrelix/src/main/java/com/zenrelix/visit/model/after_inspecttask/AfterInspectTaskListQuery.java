/*
 * Holds the filters for a paged list lookup of after-inspection tasks, adding project, status,
 * inspector, menu and execution-time filters to the paging fields inherited from Pagination.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterInspectTaskListQuery  extends Pagination {

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 项目编号
     */
    private String projectCode;

    /**
     * 状态
     */
    private String enabledMark;

    /**
     * 巡检人id
     */
    private String inspectUserId;

    /**
     * 执行开始时间
     */
    private List<String> executionStartTime;

    /**
     * 执行结束时间
     */
    private List<String> executionEndTime;

    /**
     * 菜单id
     */
    private String menuId;
}
