/*
 * Carries the filter fields of a paged reporting trend query, on top of the paging settings
 * inherited from Pagination.
 */
package com.zenrelix.visit.model.rkprojectreportingtrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Every filter here is a String, including dealResult and the flags that the list view holds as
 * Integer. menuId has no counterpart in the list view.
 */
@Data
public class RkProjectReportingTrendsPagination extends Pagination {
    /**
     * 报备id
     */
    private String reportingId;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 处理备注
     */
    private String dealRemark;

    /**
     * 处理结果
     */
    private String dealResult;

    /**
     * 是否重复报备
     */
    private String isRepeatedFiling;

    /**
     * 是否材料齐全
     */
    private String isMaterialComplete;

    /**
     * 节点 类型
     */
    private String nodeType;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 菜单ID
     */
    private String menuId;
}
