/*
 * Holds filter values for a pilot-project list query on top of the paging fields inherited from
 * Pagination, with accessors generated by Lombok's @Data.
 */
package com.zenrelix.contract.model.rkcontractpilotproject;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractPilotProjectPagination extends Pagination {
    /**
     * Holds a list of strings, whereas the list view keeps one creation Date.
     */
    private List<String> creatorTime;
    private String description;
    private String creatorUserId;
    private String customerName;
    private String projectName;
    private String pilotArea;
    private String pilotType;
    private String pilotCycle;
    private String pilotReason;
    private String enabledMark;
    private String menuId;
}
