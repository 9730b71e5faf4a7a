/*
 * Exercises the meeting-group log, report record, suggestion vote and suggestion endpoints through
 * the JobTest request helpers. Each test creates a row keyed by a tag()-suffixed value and then
 * lists with that value as the filter. Where an id is needed it is read from the first list entry
 * with JsonPath, so the list call must run before any update or read by id. Updates go through PUT
 * on the id path and are checked by a GET on the same path. The last test posts a two-department
 * batch and checks that the not-submitted count answers 无 on a one-row page.
 */
package com.zenrelix.meeting;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 经营会议的日志、上报记录、建议与建议投票：新建后按各自的条件列出，日志、上报记录与建议修改后读回所填内容
 */
class OtMeetingGroupRecordsTest extends JobTest {

    @Test
    void createdLogIsListedByWorkItem() throws Exception {
        String item = "工作" + tag();
        // planMonth is sent as an epoch-millisecond number; only workItem is filtered on
        // afterwards.
        postJson("/api/meeting/OtMeetingGroupLog", "{\"workItem\":\"" + item + "\",\"planContent\":\"计划\",\"planMonth\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        // The id is taken from the listing rather than from the create response, which is only
        // checked for code 200; the length-1 assertion fails if another row shares the work item.
        String id = JsonPath.read(postJson("/api/meeting/OtMeetingGroupLog/getList", "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].planContent").value("计划"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // 修改的表单不带 id，改的是路径上的那条
        putJson("/api/meeting/OtMeetingGroupLog/" + id, "{\"workItem\":\"" + item + "\",\"planContent\":\"新计划\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Reads by the path id to confirm the PUT replaced planContent; planMonth from the create
        // is not checked again.
        getPath("/api/meeting/OtMeetingGroupLog/" + id).andExpect(jsonPath("$.data.planContent").value("新计划"));
    }

    @Test
    void createdRecordIsListedByWork() throws Exception {
        String work = "W" + tag();
        postJson("/api/meeting/OtMeetingGroupRecord", "{\"workId\":\"" + work + "\",\"reportType\":\"week\",\"reportTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/meeting/OtMeetingGroupRecord/getList", "{\"currentPage\":1,\"pageSize\":20,\"workId\":\"" + work + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].reportType").value("week"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // Unlike the log and suggestion updates, this body repeats the id next to the path id, so
        // both carry the same value.
        putJson("/api/meeting/OtMeetingGroupRecord/" + id, "{\"id\":\"" + id + "\",\"workId\":\"" + work + "\",\"reportType\":\"month\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/meeting/OtMeetingGroupRecord/" + id).andExpect(jsonPath("$.data.reportType").value("month"));
    }

    @Test
    void createdVoteIsListedByCompany() throws Exception {
        String company = "C" + tag();
        // Votes live under /api/example rather than /api/meeting; suggestionId S1 is fixed, so
        // only companyId keeps this row apart from others.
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
        // isGreat is a string flag, "1" on create and "0" on update, and is compared as a string
        // on read-back.
        postJson("/api/meeting/OtMeetingGroupSuggestion", "{\"suggestContent\":\"" + content + "\",\"isGreat\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/meeting/OtMeetingGroupSuggestion/getList", "{\"currentPage\":1,\"pageSize\":20,\"suggestContent\":\"" + content + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].suggestContent").value(content))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // 修改的表单不带 id，改的是路径上的那条
        putJson("/api/meeting/OtMeetingGroupSuggestion/" + id, "{\"suggestContent\":\"改" + content + "\",\"isGreat\":\"0\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Both changed fields are checked, so an update that stored only the new content would
        // fail.
        getPath("/api/meeting/OtMeetingGroupSuggestion/" + id)
                .andExpect(jsonPath("$.data.suggestContent").value("改" + content))
                .andExpect(jsonPath("$.data.isGreat").value("0"));
    }

    /**
     * 公司 1 的统计部门（种子里的 337、338）本周都提了建议：分页第一页只有一个部门，也不算作未提交
     */
    @Test
    void departmentsOnLaterPagesCountAsSubmitted() throws Exception {
        String content = "建议" + tag();
        // One batch request creates one suggestion for each of departments 337 and 338, both with
        // the same content.
        postJson("/api/meeting/OtMeetingGroupSuggestion/batchCreate", "{\"dataList\":[{\"suggestContent\":\"" + content + "\",\"createDepartment\":\"337\"},"
                + "{\"suggestContent\":\"" + content + "\",\"createDepartment\":\"338\"}]}").andExpect(jsonPath("$.code").value(200));
        // The selection window runs from one day before to one day after now (86400_000 ms on each
        // side), so the suggestions just created fall inside it.
        long now = System.currentTimeMillis();
        // pageSize 1 puts only one department on the first page; the msg 无 asserts that the
        // department on a later page is still counted as having submitted.
        postJson("/api/meeting/OtMeetingGroupSuggestion/countNotSubmittedDepartment", "{\"currentPage\":1,\"pageSize\":1,\"selectTimeList\":[\""
                + (now - 86400_000L) + "\",\"" + (now + 86400_000L) + "\"]}")
                .andExpect(jsonPath("$.msg").value("无"));
    }
}
