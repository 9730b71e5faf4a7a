/*
 * Posts one evaluation for a fresh customer id, then lists evaluations filtered by that id and
 * expects the same text and score back.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 拜访点评：客户提交的点评按客户查得到
 */
class VisitFollowEvaluateControllerTest extends JobTest {

    @Test
    void createdEvaluationIsListedByCustomer() throws Exception {
        // The customer id only needs to be new to this test, because the list filter and the
        // list[0] checks rely on it matching no earlier evaluation.
        String customerId = "cus" + tag();
        postJson("/api/visit/VisitFollowEvaluate", "{\"customerId\":\"" + customerId + "\",\"nickName\":\"客户甲\","
                + "\"productScore\":5,\"productEvaluate\":\"服务及时\"}")
                .andExpect(jsonPath("$.code").value(200));

        // Built with mockMvc directly, setting the admin Authorization and pc origin headers
        // itself instead of going through postJson.
        mockMvc.perform(post("/api/visit/VisitFollowEvaluate/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].productEvaluate").value("服务及时"))
                .andExpect(jsonPath("$.data.list[0].productScore").value(5));
    }
}
