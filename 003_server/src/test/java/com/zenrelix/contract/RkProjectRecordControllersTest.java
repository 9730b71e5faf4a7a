/*
 * Creates each kind of project record through its own endpoint and lists it back filtered by
 * project id, or by question id for question trends. Each test uses one tag value both as the
 * filter key and inside the text it asserts on. No project row is seeded, so the filter itself is
 * what isolates the test's record.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目下的记录(验收、负责人变更、转售后、动态、问题动态)：新建后按项目或问题查询可见
 */
class RkProjectRecordControllersTest extends JobTest {

    @Test
    void acceptIsListedByProject() throws Exception {
        // The tag serves as the project id and is also embedded in the description, so the first
        // listed row can be matched exactly.
        String tag = tag();
        postJson("/api/contract/RkProjectAccept", "{\"projectId\":\"" + tag + "\",\"description\":\"验收" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // pagination.total must be 1, so only this test's record carries that project id.
        postJson("/api/contract/RkProjectAccept/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("验收" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void headerChangeIsListedByProject() throws Exception {
        String tag = tag();
        // approvedTime is sent as epoch milliseconds.
        postJson("/api/contract/RkProjectChangeHeader", "{\"projectId\":\"" + tag + "\",\"changeReason\":\"调岗" + tag
                + "\",\"approvedTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectChangeHeader/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].changeReason").value("调岗" + tag));
    }

    @Test
    void transferToAftersaleIsListedByProject() throws Exception {
        String tag = tag();
        // Handover to after-sales is listed by project, with its problem text echoed back.
        postJson("/api/contract/RkProjectTransferAftersale", "{\"projectId\":\"" + tag + "\",\"projectProblem\":\"遗留" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectTransferAftersale/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].projectProblem").value("遗留" + tag));
    }

    @Test
    void trendIsListedByProject() throws Exception {
        String tag = tag();
        // nodeType is sent along with the description, and only the description is checked.
        postJson("/api/contract/RkProjectTrends", "{\"projectId\":\"" + tag + "\",\"nodeType\":\"1\",\"description\":\"进场" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("进场" + tag));
    }

    @Test
    void questionTrendIsListedByQuestion() throws Exception {
        String tag = tag();
        // Question trends are keyed by questionId rather than projectId, and both the create and
        // the list use it.
        postJson("/api/contract/RkProjectQuestionTrends", "{\"questionId\":\"" + tag + "\",\"type\":\"1\",\"description\":\"处理" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectQuestionTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"questionId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("处理" + tag));
    }
}
