/*
 * Export request for group proposals: a Pagination subclass adding a selection key, a JSON string,
 * a data type and three content filters.
 */
package com.zenrelix.meeting.model.otmeetinggroupsuggestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 集团提案导出
 *
 */
@Data
public class OtMeetingGroupSuggestionPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String suggestContent;
    private String responsibleDepartment;
    private String completeDate;
}
