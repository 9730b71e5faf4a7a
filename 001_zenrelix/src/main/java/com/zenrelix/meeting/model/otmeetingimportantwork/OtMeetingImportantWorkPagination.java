package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 列表查询
 *
 */
@Data
public class OtMeetingImportantWorkPagination extends Pagination {
    /**
     * 上报时间
     */
    private List<String> reportingTime;
    /**
     * 所属部门
     */
    private String responsibleDepartment;
    /**
     * 主要工作事项
     */
    private String workItem;
    /**
     * 工作状态
     */
    private String workState;
    /**
     * 菜单id
     */
    private String menuId;
    /**
     * 工作类型
     */
    private String workType;
    /**
     * 周报类型
     */
    private String workTypeReport;
    /**
     * 本周进度
     */
    private String thisWeek;
    /**
     * 查询范围标识
     */
    private String showScope;
    /**
     * 时间范围
     */
    private List<String> timeScope;
    /**
     * 工作状态查询
     */
    private List<String> workStateArr;
    /**
     * 提交人
     */
    private String submitUser;
}
