/*
 * Export request that carries the same filters as the paged query, plus export settings: which
 * fields to output and the export type. Paging settings are inherited.
 */
package com.zenrelix.contract.model.rkreturnplantracking;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkReturnPlanTrackingPaginationExportModel extends Pagination {
    /**
     * 导出字段
     */
    private String selectKey;

    private String json;
    /**
     * 导出类型
     */
    private String dataType;
    /**
     * 合同id
     */
    private String contractId;

    private String planId;

    private String notReturnType;

    private String notReturnReason;

    /**
     * Holds a list of strings for the date filter, as in the query filter class.
     */
    private List<String> expectedDate;

    private String trackingPersonnel;

    private String communicationProgress;

    private String description;
}
