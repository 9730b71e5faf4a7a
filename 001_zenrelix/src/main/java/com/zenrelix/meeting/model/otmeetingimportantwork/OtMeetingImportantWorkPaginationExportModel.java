package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 重点工作导出分页
 *
 */
@Data
public class OtMeetingImportantWorkPaginationExportModel extends Pagination {

    /**
     * 导出key
     */
    private String selectKey;
    /**
     * 数据json
     */
    private String json;

    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 上报日期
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
     * 当前状态
     */
    private String workState;
    /**
     * 查询范围标识
     */
    private String showScope;
}
