/*
 * Tests stage follow-ups on a project reporting. A reporting is saved, its id is read back from
 * the caller's own list, and a follow-up is posted against that id and then listed by it. A final
 * follow-up aimed at a reporting id that does not exist must be refused, so a follow-up can only
 * be recorded once its reporting exists.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 报备阶段跟进：跟进记在报备下，报备不存在时不能跟进
 */
class RkProjectReportingStageTrendsControllerTest extends JobTest {

    @Test
    void followUpIsListedByReportingAndNeedsReporting() throws Exception {
        String project = "阶段项目" + tag();
        postJson("/api/visit/RkProjectReporting", "{\"reportingProject\":\"" + project + "\",\"customerName\":\"客户庚\","
                + "\"reportingType\":1,\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The response is read as a string so that the saved reporting's generated id can be
        // pulled out with JsonPath.
        String body = mockMvc.perform(post("/api/visit/RkProjectReporting/getListSelf").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + project + "\"}"))
                .andReturn().getResponse().getContentAsString();
        String reportingId = JsonPath.read(body, "$.data.list[0].id");

        // The follow-up has trendsType 1, stageCode S2 and a description, and the list below must
        // return the stage code and description on its first row.
        postJson("/api/visit/RkProjectReportingStageTrends", "{\"reportingId\":\"" + reportingId + "\",\"trendsType\":1,"
                + "\"stageCode\":\"S2\",\"description\":\"已约见\"}")
                .andExpect(jsonPath("$.code").value(200));

        mockMvc.perform(post("/api/visit/RkProjectReportingStageTrends/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"reportingId\":\"" + reportingId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("已约见"))
                .andExpect(jsonPath("$.data.list[0].stageCode").value("S2"));

        // A fresh tag() after none gives an id no step saved. The request carries no description
        // and must get code 400 with the message that the reporting record does not exist.
        postJson("/api/visit/RkProjectReportingStageTrends", "{\"reportingId\":\"none" + tag() + "\",\"trendsType\":1,\"stageCode\":\"S2\"}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("报备记录不存在"));
    }
}
