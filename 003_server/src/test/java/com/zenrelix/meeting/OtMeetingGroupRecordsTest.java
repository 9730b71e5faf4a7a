package com.zenrelix.meeting;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 经营会议的日志、上报记录、建议与建议投票：新建后按各自的条件列出
 */
class OtMeetingGroupRecordsTest extends JobTest {

    @Test
    void createdLogIsListedByWorkItem() throws Exception {
        String item = "工作" + tag();
        postJson("/api/meeting/OtMeetingGroupLog", "{\"workItem\":\"" + item + "\",\"planContent\":\"计划\",\"planMonth\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/meeting/OtMeetingGroupLog/getList", "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].planContent").value("计划"));
    }

    @Test
    void createdRecordIsListedByWork() throws Exception {
        String work = "W" + tag();
        postJson("/api/meeting/OtMeetingGroupRecord", "{\"workId\":\"" + work + "\",\"reportType\":\"week\",\"reportTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/meeting/OtMeetingGroupRecord/getList", "{\"currentPage\":1,\"pageSize\":20,\"workId\":\"" + work + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].reportType").value("week"));
    }

    @Test
    void createdVoteIsListedByCompany() throws Exception {
        String company = "C" + tag();
        postJson("/api/example/OtMeetingGroupSuggestionVote", "{\"companyId\":\"" + company + "\",\"suggestionId\":\"S1\",\"voteType\":\"agree\",\"voteTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/example/OtMeetingGroupSuggestionVote/getList", "{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"" + company + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].voteType").value("agree"));
    }

    @Test
    void createdSuggestionIsListedByContent() throws Exception {
        String content = "建议" + tag();
        postJson("/api/meeting/OtMeetingGroupSuggestion", "{\"suggestContent\":\"" + content + "\",\"isGreat\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/meeting/OtMeetingGroupSuggestion/getList", "{\"currentPage\":1,\"pageSize\":20,\"suggestContent\":\"" + content + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].suggestContent").value(content));
    }
}
