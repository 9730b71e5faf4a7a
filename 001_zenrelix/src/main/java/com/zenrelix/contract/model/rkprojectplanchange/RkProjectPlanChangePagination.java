/*
 * Holds the inherited paging settings plus filter values; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprojectplanchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectPlanChangePagination extends Pagination {
    private String projectId;
    private String planId;
    private String planDetailId;
    private String changeType;
    /**
     * Held as a list of strings rather than one value, like changeEndTime.
     */
    private List<String> changeStartTime;
    private List<String> changeEndTime;
    private String description;
    private String menuId;
}
