package com.zenrelix.meeting;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 重点工作督办：新建的领导安排按事项列出，未拆分的可删除
 */
class OtMeetingImportantWorkControllerTest extends JobTest {

    @Test
    void createdWorkIsListedByItem() throws Exception {
        String item = "督办" + tag();
        postJson("/api/visit/OtMeetingImportantWork", "{\"workItem\":\"" + item + "\",\"workType\":\"leaderArrangement\","
                + "\"responsibleDepartment\":\"[\\\"D1\\\"]\",\"workProgress\":\"进展\",\"splitFlag\":false}")
                .andExpect(jsonPath("$.code").value(200));
        String list = "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}";
        String id = JsonPath.read(postJson("/api/visit/OtMeetingImportantWork/getList", list)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].workProgress").value("进展"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        deletePath("/api/visit/OtMeetingImportantWork/" + id).andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/OtMeetingImportantWork/getList", list).andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
