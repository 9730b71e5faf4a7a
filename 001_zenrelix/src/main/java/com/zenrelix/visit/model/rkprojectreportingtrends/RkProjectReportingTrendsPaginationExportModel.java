package com.zenrelix.visit.model.rkprojectreportingtrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 *
 * rk_project_reporting_trends
 * 数据导出模型
 *
 */
@Data
public class RkProjectReportingTrendsPaginationExportModel extends Pagination {
    /**
     * 全导出标识
     */
    private String selectKey;
    /**
     * 列表数据
     */
    private String json;
    /**
     * 导出类型
     */
    private String dataType;
    /**
     * 报备信息id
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
     * 所属公司ID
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
     * 是否材料完整
     */
    private String isMaterialComplete;
    /**
     * 处理(转化)节点
     */
    private String nodeType;
    /**
     * 变更人
     */
    private String creatorUserId;
}
