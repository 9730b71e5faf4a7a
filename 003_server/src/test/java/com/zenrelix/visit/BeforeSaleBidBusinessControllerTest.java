/*
 * Saves a bid application through the bid endpoint and expects a business record with the same
 * tender name in the business list. It then expects a read of an unknown business id to answer
 * with code 400.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售前投标业务：申请保存时同时写入的业务记录在业务列表查得到
 */
class BeforeSaleBidBusinessControllerTest extends JobTest {

    @Test
    void bidApplicationShowsInBusinessList() throws Exception {
        String tender = "业务" + tag();
        postJson("/api/visit/BeforeSaleBid", "{\"tenderName\":\"" + tender + "\",\"customerTitle\":\"客户戊\",\"associationProduct\":\"[]\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));

        // The request is built by hand with admin authorization and the pc origin header;
        // filtering on the tagged tender name makes list[0] the record written by the save above.
        mockMvc.perform(post("/api/visit/BeforeSaleBidBusiness/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"tenderName\":\"" + tender + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].tenderName").value(tender));
        getPath("/api/visit/BeforeSaleBidBusiness/none" + tag()).andExpect(jsonPath("$.code").value(400));
    }
}
