/*
 * Carries the filter values for a paged meeting-room query on top of the shared paging fields;
 * Lombok generates its accessors.
 */
package com.zenrelix.meeting.model.otmeetingroom;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OtMeetingRoomPagination extends Pagination {

    private String name;

    private String responsibleUserId;

    private String enabledMark;

    private String menuId;

    private String companyId;

    /**
     * Defaults to 1, so the value stays 1 unless a caller sets it.
     */
    private Integer isAuth=1;

    private String roomAddress;
}
