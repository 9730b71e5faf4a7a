/*
 * Carries the query for a paged export of project tasks: it inherits the paging fields from
 * Pagination and adds export settings plus filters on project, plan, people, hours, type and
 * description.
 */
package com.zenrelix.contract.model.rkprojecttask;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectTaskPaginationExportModel extends Pagination {

    /**
     * 导出数据定位
     */
    private String selectKey;
    /**
     * 导出字段
     */
    private String json;
    /**
     * 导出数据类型
     */
    private String dataType;


    private String projectId;

    private String planId;

    private String planDetailId;

    /**
     * Each of the four time filters is a list of strings, while every other filter is a single
     * string.
     */
    private List<String> planStartTime;

    private List<String> planEndTime;

    private List<String> actStartTime;

    private List<String> actEndTime;

    private String executorUser;

    private String assistantsUser;

    private String etimatedWorkHours;

    private String type;

    private String description;
}
