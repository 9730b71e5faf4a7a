/*
 * Creates a message-count record for a made-up ticket id and reads it back through the list
 * endpoint filtered by that id.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 工单发消息次数：新建后按工单查到
 */
class AfterSalesQuestionMessageCountControllerTest extends JobTest {

    @Test
    void countIsListedForItsQuestion() throws Exception {
        String questionId = "question" + tag();
        // count is sent as the string 3 and compared as the string 3 in the list, so it
        // round-trips as text.
        postJson("/api/visit/AfterSalesQuestionMessageCount", "{\"questionId\":\"" + questionId + "\",\"count\":\"3\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/AfterSalesQuestionMessageCount/getList", "{\"currentPage\":1,\"pageSize\":10,\"questionId\":\"" + questionId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].count").value("3"));
    }
}
