/*
 * Extends the pagination base with export settings and a few reservation filters; Lombok generates
 * accessors.
 */
package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OtMeetingRoomReservationPaginationExportModel extends Pagination {
    private String selectKey;

    private String json;

    private String dataType;

    /**
     * These four filters share names with the query pagination model's fields.
     */
    private String meetingTitle;
    private String hostingDepartment;
    private String hostingUserId;
    private String meetingType;

    private String repetitiveStartTime;
}
