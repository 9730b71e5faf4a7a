/*
 * Carries list-page filters plus the paging fields inherited from Pagination; planMonth accepts
 * several values.
 */
package com.zenrelix.meeting.model.otMeetingGroup;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupListQuery extends Pagination {
    private List<String> planMonth;
    private String workItem;
    private String responsibleDepartment;
    private String menuId;
}
