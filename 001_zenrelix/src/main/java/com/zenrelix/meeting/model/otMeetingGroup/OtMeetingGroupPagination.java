/*
 * Holds the paging and filter fields for querying meeting groups, on top of the shared Pagination
 * base, and has no logic of its own. Only isAuth, reportType and selectParent start with non-null
 * defaults; every other field stays null until set.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields, so renaming
 * a field also renames its accessors.
 */
@Data
public class OtMeetingGroupPagination extends Pagination {
    private List<String> planMonth;
    private String workItem;
    private String responsibleDepartment;
    /**
     * 菜单id
     */
    private String    menuId;
    /**
     * Starts at 1, so a caller that never sets it still passes 1 rather than null.
     */
    private Integer isAuth = 1;
    private List<String> selectTimeList;
    private List<String> creatorTimeList;
    private List<String> completeTimeList;
    private String enabledMark;
    private List<String> enabledMarkList;
    /**
     * 类型workType
     */
    private String workType;
    private String updatedIds;
    /**
     * 是否重要
     */
    private String      isImportant;
    /**
     * reportType  页面标记，默认 normal
     */
    private String reportType = "normal";
    /**
     * 选择的月份
     */
    private String selectMonth;
    private List<String> monthList;
    private Integer isMonthReport;
    private String commitReportType;
    private String selectTimeByChar;
    private String switchType;
    /**
     * 是否查询父记录
     */
    private Boolean selectParent = true;
    /**
     * 父项id
     */
    private String parentId;
    /**
     * 公司id
     */
    private String companyId;
    private List<Long> selectByReportTime;
    private String      planType;

    private String pageType;
}
