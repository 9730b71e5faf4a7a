/*
 * Filters a paged list of project plan changes, adding its criteria to whatever Pagination
 * declares.
 */
package com.zenrelix.contract.model.rkprojectplanchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Unlike the create form, the start and end times are lists of strings, and no field carries a
 * Jackson annotation.
 */
@Data
public class RkProjectPlanChangeListQuery extends Pagination {
    /** 项目主键 **/
    private String projectId;
    /** 项目计划主键 **/
    private String planId;
    /** 项目计划明细主键 **/
    private String planDetailId;
    /** 变更类型 **/
    private String changeType;
    /** 实际开始时间 **/
    private List<String> changeStartTime;
    /** 实际结束时间 **/
    private List<String> changeEndTime;
    /** 描述 **/
    private String description;
    /** 菜单id **/
    private String menuId;

}
