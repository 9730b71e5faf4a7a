/*
 * Builds a customer and a bid through their endpoints, records a margin that references both, and
 * checks that the margin list filtered by bid fills in the bid and customer names. It then deletes
 * the bid and checks that the margin is still listed while the bid name is no longer filled in.
 * Each step reads the id it needs from the previous list response, so the order is fixed.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 投标保证金：登记在投标下的保证金按投标查得到，带出投标和客户名称
 */
class BeforeSaleMarginControllerTest extends JobTest {

    @Test
    void marginIsListedWithBidAndCustomer() throws Exception {
        String tag = tag();
        // The address field is itself a JSON array encoded as a string; the customer is found next
        // by a keyword search on the tag.
        postJson("/api/crm/CrmCustomer", "{\"name\":\"保证金客户" + tag + "\",\"address\":\"[\\\"9901\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));
        String customerId = JsonPath.read(postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        postJson("/api/visit/BeforeSaleBid", "{\"tenderName\":\"保证金招标" + tag + "\",\"associationProduct\":\"[]\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The bid id is read from the list because the save response is not read for one.
        String bidId = JsonPath.read(mockMvc.perform(post("/api/visit/BeforeSaleBid/getList").header("Authorization", "admin")
                        .header("jsbos-origin", "pc").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"tenderName\":\"保证金招标" + tag + "\"}"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // bidMargin is sent as the string "5000", and the list is expected to return the same
        // string.
        postJson("/api/visit/BeforeSaleMargin", "{\"associationBidId\":\"" + bidId + "\",\"customerId\":\"" + customerId + "\","
                + "\"bidMargin\":\"5000\",\"description\":\"保证金\"}")
                .andExpect(jsonPath("$.code").value(200));

        // Filtering by associationBidId leaves only this margin, and the row is expected to carry
        // the bid's tender name and the customer's name.
        mockMvc.perform(post("/api/visit/BeforeSaleMargin/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"associationBidId\":\"" + bidId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].bidMargin").value("5000"))
                .andExpect(jsonPath("$.data.list[0].associationBidName").value("保证金招标" + tag))
                .andExpect(jsonPath("$.data.list[0].customerName").value("保证金客户" + tag));

        // 投标删除后保证金仍可列出
        deletePath("/api/visit/BeforeSaleBid/" + bidId).andExpect(jsonPath("$.code").value(200));
        // The margin row survives the bid's deletion; with the bid gone, associationBidName is
        // expected to be absent from the row, not merely empty.
        mockMvc.perform(post("/api/visit/BeforeSaleMargin/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"associationBidId\":\"" + bidId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].bidMargin").value("5000"))
                .andExpect(jsonPath("$.data.list[0].associationBidName").doesNotExist());
    }
}
