/*
 * Tests meeting reservations under /api/OtMeetingRoom. A draft (buttonFlag temporary) is listed by
 * title with editAuth true for the admin contact. A normal reservation is approved through
 * acceptOrRejectApplications and then updated in its same room and time slot. Two drafts for
 * different rooms at the same time must both appear in the calendar list, and the app list must
 * still answer for them.
 */
package com.zenrelix.meeting;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 会议预约：暂存的会议只对联系人列出；已通过的会议可在原时段修改；同一时刻的会议在日历里都列出
 */
class OtMeetingRoomReservationControllerTest extends JobTest {

    @Test
    void draftReservationIsListedForContact() throws Exception {
        String title = "会议" + tag();
        String room = "R" + tag();
        // meetingRoomId is sent as an encoded array string while meetingRoomIdList is a real array
        // of the same room; start and end are epoch milliseconds 3,600,000 ms (one hour) apart.
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation", "{\"meetingTitle\":\"" + title + "\",\"meetingRoomId\":\"[\\\"" + room + "\\\"]\","
                + "\"meetingRoomIdList\":[\"" + room + "\"],\"contactsUserId\":\"admin\",\"meetingMode\":\"once\",\"filesPath\":\"[]\","
                + "\"startTime\":\"1893466800000\",\"endTime\":\"1893470400000\",\"buttonFlag\":\"temporary\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功！"));
        // editAuth true is expected on the draft whose contact is admin.
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation/getList", "{\"currentPage\":1,\"pageSize\":20,\"meetingTitle\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].editAuth").value(true));
    }

    @Test
    void approvedMeetingIsEditedInItsOwnSlot() throws Exception {
        String title = "会议" + tag();
        String room = "R" + tag();
        // Shared fields for the create and update bodies, so the update keeps the same room and
        // time slot; here meetingRoomId is a plain room id, not an encoded array.
        String meeting = "\"meetingRoomId\":\"" + room + "\",\"meetingRoomIdList\":[\"" + room + "\"],\"contactsUserId\":\"admin\","
                + "\"participantsUserIds\":\"[\\\"admin\\\"]\",\"meetingMode\":\"once\",\"startTime\":\"1893466800000\",\"endTime\":\"1893470400000\"";
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation", "{\"meetingTitle\":\"" + title + "\"," + meeting + "}")
                .andExpect(jsonPath("$.msg").value("创建成功！"));
        // No buttonFlag is sent, so this reservation is not a draft; its id comes from the first
        // list row.
        String id = JsonPath.read(postJson("/api/OtMeetingRoom/OtMeetingRoomReservation/getList", "{\"currentPage\":1,\"pageSize\":20,\"meetingTitle\":\"" + title + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // enabledMark 30 with the room id must answer 审核通过, approving the reservation before it is
        // edited.
        putJson("/api/OtMeetingRoom/OtMeetingRoomReservation/acceptOrRejectApplications", "{\"id\":\"" + id + "\",\"enabledMark\":30,\"meetingRoomId\":\"" + room + "\"}")
                .andExpect(jsonPath("$.msg").value("审核通过！"));

        // The update re-sends the approved meeting's own room and slot with enabledMark 30, and
        // must still answer 更新成功 rather than treating the meeting as clashing with itself.
        putJson("/api/OtMeetingRoom/OtMeetingRoomReservation/" + id, "{\"id\":\"" + id + "\",\"meetingTitle\":\"改" + title + "\",\"enabledMark\":30," + meeting + "}")
                .andExpect(jsonPath("$.msg").value("更新成功"));
        getPath("/api/OtMeetingRoom/OtMeetingRoomReservation/" + id).andExpect(jsonPath("$.data.meetingTitle").value("改" + title));
    }

    @Test
    void draftsAtTheSameTimeAreAllListed() throws Exception {
        String title = "会议" + tag();
        // Two different tag()-suffixed rooms, so the drafts share title and time but not room.
        for (String room : new String[]{"R" + tag(), "R" + tag()}) {
            postJson("/api/OtMeetingRoom/OtMeetingRoomReservation", "{\"meetingTitle\":\"" + title + "\",\"meetingRoomId\":\"[\\\"" + room + "\\\"]\","
                    + "\"meetingRoomIdList\":[\"" + room + "\"],\"contactsUserId\":\"admin\",\"meetingMode\":\"once\",\"filesPath\":\"[]\","
                    + "\"startTime\":\"1893466800000\",\"endTime\":\"1893470400000\",\"buttonFlag\":\"temporary\"}")
                    .andExpect(jsonPath("$.msg").value("创建成功！"));
        }
        String list = "{\"currentPage\":1,\"pageSize\":20,\"meetingTitle\":\"" + title + "\"}";
        // The calendar list must return both same-time drafts, not just one per slot.
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation/getCalendarList", list)
                .andExpect(jsonPath("$.data.list.length()").value(2));
        // 会议室不存在、又未给日期范围时，app 日历列表照常答复
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation/getAppList", list)
                .andExpect(jsonPath("$.code").value(200));
    }
}
