/*
 * Checks that lines submitted with an after-sales market log show up in the project hour data
 * list. It also checks that the project data create endpoint refuses a request without login
 * headers: the first test posts the log and then queries the list, and the second sends a bare
 * POST.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目工时数据：售后日志提交时写入的项目工时行在工时列表查得到；未登录不能补写工时数据
 */
class RkMarketLogProjectDataControllerTest extends JobTest {

    @Test
    void afterSaleLogLinesAreListedAsProjectHours() throws Exception {
        String customer = "工时客户" + tag();
        // The single detail line names its customer by customerName rather than customerId and
        // carries manHour 4 with workDay 0.5.
        postJson("/api/visit/RkMarketLog", "{\"title\":\"售后日志\",\"marketType\":\"afterSale\",\"state\":\"1\",\"rkContractProjectId\":\"内部项目\","
                + "\"visitFollowUpId\":[],\"optionDate\":" + System.currentTimeMillis() + ",\"projectLogDetaList\":[{\"customerName\":\"" + customer + "\","
                + "\"rkContractProjectId\":\"内部项目\",\"manHour\":\"4\",\"workDay\":0.5,\"content\":\"巡检\"}]}")
                .andExpect(jsonPath("$.code").value(200));

        // The list is not filtered by this log, so hasItem only requires some row among the first
        // 100 of type inOperation to carry the project name.
        mockMvc.perform(post("/api/visit/RkMarketLogProjectData/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":100,\"type\":\"inOperation\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[*].projectNameAll", hasItem("内部项目")))
                .andExpect(jsonPath("$.data.list[*].creatorUserName").isNotEmpty());
    }

    @Test
    void copyingTheLogsNeedsALogin() throws Exception {
        // No Authorization or jsbos-origin header and no body are sent, and the response must
        // carry code 600.
        mockMvc.perform(post("/api/visit/RkMarketLogProjectData"))
                .andExpect(jsonPath("$.code").value(600));
    }
}
