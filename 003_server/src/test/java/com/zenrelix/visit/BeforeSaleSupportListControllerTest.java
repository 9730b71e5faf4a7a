/*
 * Checks that the support list answers with an array for an unfiltered first page, and that
 * assigning a manager to an id matching no support record is refused with code 400 and the message
 * 售前支持单不存在.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售前支持单：列表可查，指派不存在的支持单被拒
 */
class BeforeSaleSupportListControllerTest extends JobTest {

    @Test
    void listAnswersAndAssigningUnknownSupportFails() throws Exception {
        mockMvc.perform(post("/api/visit/Beforesalesupportlist/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list").isArray());

        // The "none" prefix plus the tag makes an id that no stored support record is expected to
        // carry.
        postJson("/api/visit/Beforesalesupportlist/assign", "{\"id\":\"none" + tag() + "\",\"beforeSaleManager\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("售前支持单不存在"));
    }
}
