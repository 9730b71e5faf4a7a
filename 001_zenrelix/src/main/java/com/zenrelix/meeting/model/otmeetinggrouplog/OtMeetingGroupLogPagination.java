/*
 * Adds log query filters and flags on top of the shared Pagination base, with accessors from
 * Lombok's @Data.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupLogPagination extends Pagination {
    private List<String> planMonth;
    private String workItem;
    private String responsibleDepartment;
    private String menuId;
    /**
     * Starts at 1, so a request that never sets it keeps 1.
     */
    private Integer isAuth=1;
    private List<String> selectTimeList;
    private List<String> completeTimeList;
    private String enabledMark;
    private List<String> enabledMarkList;
    private String workType;
    private String updatedIds;
    private String isImportant;
    /**
     * Starts as "normal" unless a value is set.
     */
    private String reportType="normal";
    private String selectMonth;
    private List<String> monthList;
}
