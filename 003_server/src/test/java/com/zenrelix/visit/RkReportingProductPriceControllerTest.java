/*
 * Creates a product price filing with one item under a made-up reporting id. It reads the filing
 * back by that id and expects the list row to carry the filing's title and its nested item list.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 报备价格备案：新建的备案连同明细按报备查得到
 */
class RkReportingProductPriceControllerTest extends JobTest {

    @Test
    void createdPriceIsListedWithItems() throws Exception {
        String reportingId = "rep" + tag();
        // totalAmount 100 and floorTotalAmount 80 are sent but not checked, and the one item in
        // productPriceItemList has only a product name.
        postJson("/api/visit/RkReportingProductPrice", "{\"reportingId\":\"" + reportingId + "\",\"title\":\"价格备案\",\"customerName\":\"客户丙\","
                + "\"totalAmount\":100,\"floorTotalAmount\":80,\"productPriceItemList\":[{\"productName\":\"产品甲\"}]}")
                .andExpect(jsonPath("$.code").value(200));

        // The item check goes through list[0].productPriceItemList, so the list endpoint must
        // return each filing with its items attached, not only the header fields.
        mockMvc.perform(post("/api/visit/RkReportingProductPrice/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"reportingId\":\"" + reportingId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].title").value("价格备案"))
                .andExpect(jsonPath("$.data.list[0].productPriceItemList[0].productName").value("产品甲"));
    }
}
