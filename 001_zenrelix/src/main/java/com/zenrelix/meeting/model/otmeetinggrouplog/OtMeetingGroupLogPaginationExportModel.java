/*
 * Holds the paging fields inherited from Pagination plus filters for exporting meeting group logs,
 * with accessors generated by Lombok's @Data.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupLogPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * A list, so several months can be passed at once, unlike the single Long planMonth in the log
     * form.
     */
    private List<String> planMonth;
    private String workItem;
    private String responsibleDepartment;
}
