package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目报备：保存的报备在“我的报备”里按项目名查得到
 */
class RkProjectReportingControllerTest extends JobTest {

    @Test
    void savedReportingIsListedAsOwn() throws Exception {
        String project = "报备项目" + tag();
        postJson("/api/visit/RkProjectReporting", "{\"reportingProject\":\"" + project + "\",\"customerName\":\"客户己\","
                + "\"reportingType\":1,\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("保存成功"));

        mockMvc.perform(post("/api/visit/RkProjectReporting/getListSelf").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + project + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].reportingProject").value(project))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户己"));
    }
}
