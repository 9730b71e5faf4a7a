package com.zenrelix.meeting;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 会议预约：暂存的会议只对联系人列出
 */
class OtMeetingRoomReservationControllerTest extends JobTest {

    @Test
    void draftReservationIsListedForContact() throws Exception {
        String title = "会议" + tag();
        String room = "R" + tag();
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation", "{\"meetingTitle\":\"" + title + "\",\"meetingRoomId\":\"[\\\"" + room + "\\\"]\","
                + "\"meetingRoomIdList\":[\"" + room + "\"],\"contactsUserId\":\"admin\",\"meetingMode\":\"once\",\"filesPath\":\"[]\","
                + "\"startTime\":\"1893466800000\",\"endTime\":\"1893470400000\",\"buttonFlag\":\"temporary\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功！"));
        postJson("/api/OtMeetingRoom/OtMeetingRoomReservation/getList", "{\"currentPage\":1,\"pageSize\":20,\"meetingTitle\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].editAuth").value(true));
    }
}
