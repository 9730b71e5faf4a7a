/*
 * Export request parameters: the inherited Pagination fields, a smaller filter set than the paged
 * query, and the strings selectKey, json and dataType.
 */
package com.zenrelix.meeting.model.otmeetingimportantworkmonth;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * As in the query model, submitTime is a list of strings rather than a Date. This class does no
 * parsing of it or of json.
 */
@Data
public class OtMeetingImportantWorkMonthPaginationExportModel extends Pagination {
    /**
     * 选择列表key
     */
    private String selectKey;

    /**
     * 列表数据明细数据
     */
    private String json;

    /**
     * 当前数据范围值
     */
    private String dataType;

    /**
     * 填报人
     */
    private String submitUser;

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
     * 查询范围
     */
    private String showScope;

}
