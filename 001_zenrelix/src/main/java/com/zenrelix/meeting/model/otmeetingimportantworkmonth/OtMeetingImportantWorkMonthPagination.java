/*
 * Query parameters for paging through monthly work items. It adds optional filters for submitter,
 * work item, state (single or list), department, submit time, month, menu, scope and work type to
 * the inherited Pagination fields.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingImportantWorkMonthPagination extends Pagination {
    /**
     * 填报人
     */
    private String submitUser;

    /**
     * 工作事项
     */
    private String workItem;


    /**
     * 工作状态
     */
    private String workState;
    /**
     * 负责部门
     */
    private String responsibleDepartment;
    /**
     * 填报时间
     */
    private List<String> submitTime;
    /**
     * 月份
     */
    private String month;
    /**
     * 功能id
     */
    private String menuId;
    /**
     * 查询范围
     */
    private String showScope;
    /**
     * 工作状态arr
     */
    private List<String> workStateArr;
    /**
     * 查询时间
     */
    private List<String> timeScoped;

    /**
     * 工作类别（字典）
     */
    private String workType;


}
