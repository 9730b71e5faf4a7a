/*
 * Export request for sales plans. It takes selectKey, json and dataType alongside the plan-year,
 * user and department filters, plus the inherited paging fields.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 销售计划
 */
@Data
public class RkSalePlanPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String planYear;
    private String saleUserId;
    private String userDepartmentId;
}
