/*
 * Adds list filters to the paging fields inherited from Pagination; with no Jackson annotations,
 * the JSON keys follow the property names.
 */
package com.zenrelix.meeting.model.otmeetinggrouprecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupRecordListQuery extends Pagination {
    private String companyId;

    private String workId;

    private String reportType;

    private List<String> reportTime;

    private String menuId;
}
