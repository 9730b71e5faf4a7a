/*
 * Filter for paged queries of tracking records. It adds one criterion per field to the inherited
 * Pagination settings, and Lombok generates the accessors.
 */
package com.zenrelix.contract.model.rkreturnplantracking;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkReturnPlanTrackingPagination extends Pagination {
    /**
     * 合同id
     */
    private String contractId;

    private String planId;

    private String notReturnType;

    private String notReturnReason;

    /**
     * Holds a list of strings, not a single date, for filtering on expectedDate.
     */
    private List<String> expectedDate;

    private String trackingPersonnel;

    private String communicationProgress;

    private String description;

    private String menuId;
}
