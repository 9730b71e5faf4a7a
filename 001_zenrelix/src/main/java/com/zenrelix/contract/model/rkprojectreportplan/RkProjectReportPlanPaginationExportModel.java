package com.zenrelix.contract.model.rkprojectreportplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 项目汇报计划表
 *导出到execl参数
 */
@Data
public class RkProjectReportPlanPaginationExportModel extends Pagination {
    /**
     * 导出到execl排除字段
     */
    private String selectKey;
    /**
     * json解析内容
     */
    private String json;
    /**
     * 导出到execl数据类型
     */
    private String dataType;
    /**
     * 机会id
     */
    private String opportunityId;
    /**
     * 事件类型
     */
    private String type;
    /**
     * 状态
     */
    private String state;
    /**
     * 计划开始时间
     */
    private List<String> planStartTime;
    /**
     * 执行人
     */
    private String executorUser;

}
