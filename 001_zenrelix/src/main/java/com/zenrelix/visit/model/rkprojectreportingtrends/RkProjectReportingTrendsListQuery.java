package com.zenrelix.visit.model.rkprojectreportingtrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 业务流转
 *
 */
@Data
public class RkProjectReportingTrendsListQuery extends Pagination {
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
     * 所属公司id
     */
    private String companyId;
    /**
     * 处理备注
     */
    private String dealRemark;
    /**
     * 审核结果
     */
    private String dealResult;
    /**
     * 是否重复报备
     */
    private String isRepeatedFiling;
    /**
     * 是否资料齐备
     */
    private String isMaterialComplete;
    /**
     * 节点类型
     */
    private String nodeType;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 菜单id
     */
    private String menuId;
}
