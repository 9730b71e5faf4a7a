/*
 * Holds the filter values for a paged list query of project reports: reporting type, status,
 * project, customer, intent grade, reporter, a reporting-time list and a menu id, alongside the
 * paging fields inherited from Pagination.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, toString, equals and hashCode, and the last two compare only the
 * fields declared here, not the inherited paging fields.
 */
@Data
public class RkProjectReportingListQuery extends Pagination {
    /**
     * 上报类型
     */
    private String reportingType;

    /**
     * 状态
     */
    private String enabledMark;

    /**
     * 上报项目
     */
    private String reportingProject;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 意向等级
     */
    private String garde;

    /**
     * 上报人
     */
    private String creatorUserId;

    /**
     * 上报时间
     */
    private List<String> creatorTime;

    /**
     * 菜单id
     */
    private String menuId;
}
