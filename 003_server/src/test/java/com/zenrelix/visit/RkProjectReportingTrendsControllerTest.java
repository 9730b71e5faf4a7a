/*
 * Posts one reporting trend under a made-up reporting id and reads it back from the trends list
 * filtered by that id, checking its remark and customer name.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目报备动态：新建的动态按报备查得到
 */
class RkProjectReportingTrendsControllerTest extends JobTest {

    @Test
    void createdTrendIsListedByReporting() throws Exception {
        // No reporting is saved under rep plus the tag, yet the create must still answer 200, so a
        // trend here is accepted without an existing reporting.
        String reportingId = "rep" + tag();
        postJson("/api/visit/RkProjectReportingTrends", "{\"reportingId\":\"" + reportingId + "\",\"customerName\":\"客户乙\","
                + "\"nodeType\":\"1\",\"dealRemark\":\"已受理\"}")
                .andExpect(jsonPath("$.code").value(200));

        // The checks on list[0] assume the tagged reportingId matches only this trend.
        mockMvc.perform(post("/api/visit/RkProjectReportingTrends/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"reportingId\":\"" + reportingId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].dealRemark").value("已受理"))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户乙"));
    }
}
