/*
 * Holds the paging settings inherited from the pagination base plus optional filter criteria for a
 * meeting-room reservation query; Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString.
 */
package com.zenrelix.meeting.model.otmeetingroomreservation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OtMeetingRoomReservationPagination extends Pagination {
    /**
     * 关键字段
     */
    private String meetingTitle;
    private String hostingDepartment;
    private String hostingUserId;
    private String meetingType;
    private String enabledMark;
    private String meetingRoomId;

    private String repetitiveStartTime;

    private String menuId;
    private List<String> allDateScoped;
    private String meetingMode;

    private String showMeetingType;
    private List<String> regularMeetingIdList;

    private String companyId;
    /**
     * Starts at 1 rather than null, so a query object whose caller never sets it still carries 1.
     */
    private Integer isAuth = 1;

    private String roomAddress;
    private String activeName;
}
