/*
 * Carries paging fields plus export options and the same name, responsible-user and enabled
 * filters as the list query.
 */
package com.zenrelix.meeting.model.otmeetingroom;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OtMeetingRoomPaginationExportModel extends Pagination {

    /**
     * 导出
     */
    private String selectKey;

    private String json;

    /**
     * Held as free text, with no set of allowed values checked here.
     */
    private String dataType;

    private String name;

    private String responsibleUserId;

    private String enabledMark;
}
