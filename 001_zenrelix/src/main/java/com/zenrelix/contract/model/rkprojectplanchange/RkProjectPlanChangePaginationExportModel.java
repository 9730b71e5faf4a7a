/*
 * Extends Pagination with the same filters as RkProjectPlanChangePagination, without menuId,
 * adding selectKey, json and dataType; @Data generates the accessors.
 */
package com.zenrelix.contract.model.rkprojectplanchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanChangePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String projectId;
    private String planId;
    private String planDetailId;
    private String changeType;
    private List<String> changeStartTime;
    private List<String> changeEndTime;
    private String description;
}
