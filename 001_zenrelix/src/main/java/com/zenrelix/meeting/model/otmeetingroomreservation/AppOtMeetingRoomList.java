package com.zenrelix.meeting.model.otmeetingroomreservation;

import lombok.Data;

import java.util.List;

/**
 * 移动端会议室日程
 */
@Data
public class AppOtMeetingRoomList {

    /**
     * 会议室id
     */
    private String meetingRoomId;

    /**
     * 会议室名称
     */
    private String name;

    /**
     * 会议日程
     */
    private List<AppOtMeetingData> schedule;
}
