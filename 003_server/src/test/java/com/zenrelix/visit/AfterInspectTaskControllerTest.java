/*
 * Creates an after-sales inspection as admin, finds it in the paged list by its tagged project
 * name, then reads its detail. A second test calls the print endpoint without a login header.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售后巡检：新建的巡检记在当前用户名下、状态为创建，列表可见，信息带回创建动态；未登录不能取巡检的打印内容
 */
class AfterInspectTaskControllerTest extends JobTest {

    @Test
    void createdInspectionIsListedWithItsTrend() throws Exception {
        String tag = tag();
        postJson("/api/afterInspect/AfterInspectTask", "{\"projectName\":\"巡检项目" + tag + "\",\"projectCode\":\"P" + tag + "\","
                + "\"inspectionContent\":\"检查机房\"}")
                .andExpect(jsonPath("$.code").value(200));
        // A total of 1 means only this run's record matched the filter. The inspector must be the
        // logged-in admin and the state the string "10", even though the request set neither.
        String list = postJson("/api/afterInspect/AfterInspectTask/getList", "{\"currentPage\":1,\"pageSize\":10,\"projectName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].projectCode").value("P" + tag))
                .andExpect(jsonPath("$.data.list[0].inspectUserId").value("admin"))
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("10"))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(list, "$.data.list[0].id");

        // The detail must carry exactly one trend, the one recorded when the inspection was
        // created.
        getPath("/api/afterInspect/AfterInspectTask/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.inspectionContent").value("检查机房"))
                .andExpect(jsonPath("$.data.inspectTaskTrendsEntityList.length()").value(1));
    }

    @Test
    void printNeedsALogin() throws Exception {
        // mockMvc is called directly so that no Authorization header is sent, and a random id is
        // used because the call must be refused before any lookup.
        mockMvc.perform(get("/api/afterInspect/AfterInspectTask/getTaskInspectionTopicPrint/" + tag()))
                .andExpect(jsonPath("$.code").value(600));
    }
}
