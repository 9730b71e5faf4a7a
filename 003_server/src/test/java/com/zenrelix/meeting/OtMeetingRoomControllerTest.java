/*
 * Covers meeting-room create, list and delete. Both tests build one list body, read the id from
 * the first row, delete by that id and then rerun the same list expecting no rows, once filtering
 * by name and once by room address.
 */
package com.zenrelix.meeting;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 会议室：新建后按名称列出，逻辑删除后不再列出
 */
class OtMeetingRoomControllerTest extends JobTest {

    @Test
    void createdRoomIsListedUntilDeleted() throws Exception {
        String name = "会议室" + tag();
        // capacity is sent as the string 12 and read back as the number 12; responsibleUserId is a
        // real JSON array, while devices is an array encoded in a string.
        postJson("/api/meetingroom/OtMeetingRoom", "{\"name\":\"" + name + "\",\"capacity\":\"12\","
                + "\"responsibleUserId\":[\"admin\"],\"devices\":\"[\\\"投影仪\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));
        String list = "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}";
        String id = JsonPath.read(postJson("/api/meetingroom/OtMeetingRoom/getList", list)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value(name))
                .andExpect(jsonPath("$.data.list[0].capacity").value(12))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // Deletion is logical per the class note; the relist only shows the room is excluded from
        // listings.
        deletePath("/api/meetingroom/OtMeetingRoom/" + id).andExpect(jsonPath("$.code").value(200));
        postJson("/api/meetingroom/OtMeetingRoom/getList", list)
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }

    @Test
    void deletedRoomIsNotListedByAddress() throws Exception {
        String name = "会议室" + tag();
        String address = "A" + tag();
        // roomAddress is stored as a one-element array encoded in a string.
        postJson("/api/meetingroom/OtMeetingRoom", "{\"name\":\"" + name + "\",\"responsibleUserId\":[\"admin\"],\"roomAddress\":\"[\\\"" + address + "\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The address filter wraps that array once more, a string holding an array of arrays,
        // unlike the single array sent on create.
        String list = "{\"currentPage\":1,\"pageSize\":20,\"roomAddress\":\"[[\\\"" + address + "\\\"]]\"}";
        String id = JsonPath.read(postJson("/api/meetingroom/OtMeetingRoom/getList", list)
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        deletePath("/api/meetingroom/OtMeetingRoom/" + id).andExpect(jsonPath("$.code").value(200));
        postJson("/api/meetingroom/OtMeetingRoom/getList", list)
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
