/*
 * Holds the fields of an export request on top of Pagination, reusing the planMonth, workItem and
 * responsibleDepartment filters; every field starts null.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupPaginationExportModel extends Pagination {
    //key
    private String selectKey;
    private String json;
    //类型
    private String dataType;

    private List<String> planMonth;
    private String workItem;
    private String responsibleDepartment;
}
