package com.zenrelix.contract.model;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 项目任务明细 分页查询
 */
@Data
public class RkProjectTaskDetailPagination extends Pagination {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 日报日期
     */
    private Long dailyPaperDate;
}
