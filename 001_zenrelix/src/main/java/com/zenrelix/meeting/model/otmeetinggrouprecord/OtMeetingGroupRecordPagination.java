/*
 * Carries the same list filters as the list query class, with paging fields inherited from
 * Pagination.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 立会报备
 */
@Data
public class OtMeetingGroupRecordPagination extends Pagination {
    private String companyId;

    private String workId;

    private String reportType;

    /**
     * Holds several time strings, so one request can pass more than one value.
     */
    private List<String> reportTime;

    private String menuId;

}
