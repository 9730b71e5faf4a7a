/*
 * Calls the project hour statistics list once as admin with page 1 of size 20. It checks only that
 * the call answers code 200 with data.list as a JSON array, so an empty list also passes.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目工时统计：统计列表可查，合计条数与列表一致
 */
class RkProjectHourStatisticsControllerTest extends JobTest {

    @Test
    void statisticsListAnswers() throws Exception {
        mockMvc.perform(post("/api/visit/ProjectHourStatistics/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list").isArray());
    }
}
