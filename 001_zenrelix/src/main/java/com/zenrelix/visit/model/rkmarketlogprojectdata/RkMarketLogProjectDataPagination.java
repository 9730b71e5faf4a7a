/*
 * Carries the filter values for a paged query of market log project records, adding text criteria
 * and a list-valued start time to the paging settings inherited from Pagination.
 */
package com.zenrelix.visit.model.rkmarketlogprojectdata;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString for these fields only; by default
 * equals and hashCode ignore the inherited paging fields.
 */
@Data
public class RkMarketLogProjectDataPagination extends Pagination {
    private String creatorUserId;
    private List<Long> startTime;
    private String marketLogId;
    private String customerId;
    private String customerName;
    private String projectId;
    private String projectCode;
    private String projectName;
    private String creatorUserName;
    private String manHour;
    private String organizeName;
    private String departmentName;
    private String menuId;
}
