/*
 * Holds the paging settings inherited from Pagination plus filter and export fields for
 * project-header change records; Lombok generates the accessors.
 */
package com.zenrelix.contract.model.rkprojectchangeheader;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProjectChangeHeaderPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String projectId;
    private String oldProjectHeader;
    private String newProjectHeader;
    private String changeReason;
    /**
     * Several time values kept as strings, unlike the single Long in the update form.
     */
    private List<String> approvedTime;
}
