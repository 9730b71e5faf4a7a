/*
 * Adds filter fields to the paging state inherited from Pagination; planMonth here is a list of
 * strings, not a single Long.
 */
package com.zenrelix.meeting.model.otmeetinggrouplog;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingGroupLogListQuery extends Pagination {

    private List<String> planMonth;

    private String workItem;

    private String responsibleDepartment;

    private String menuId;


}
