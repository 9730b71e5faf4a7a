/*
 * Tests product quotes grouped by sale: quotes are posted with a saleId, listed by that saleId,
 * and summed by calculateQuote. The totals test adds a quote under a second saleId that begins
 * with the first one, to show the sum keeps them apart.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品报价：新建后按商机列出，合计只算本商机的报价
 */
class CrmProductQuoteControllerTest extends JobTest {

    @Test
    void createdQuoteIsListedBySale() throws Exception {
        String saleId = tag();
        postJson("/api/crm/CrmProductQuote", "{\"saleId\":\"" + saleId + "\",\"productName\":\"p1\",\"amount\":\"2\",\"actualPrice\":\"50\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmProductQuote/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleId\":\"" + saleId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].amount").value("2"));
    }

    @Test
    void totalsCoverOnlyThisSale() throws Exception {
        String saleId = tag();
        // amount and totalPrice go out as strings, and the totals come back as strings too.
        postJson("/api/crm/CrmProductQuote", "{\"saleId\":\"" + saleId + "\",\"productName\":\"p1\",\"amount\":\"2\",\"totalPrice\":\"100\"}")
                .andExpect(jsonPath("$.code").value(200));
        // This saleId is the first one with 0 appended, so it starts with the same text but is a
        // different sale.
        postJson("/api/crm/CrmProductQuote", "{\"saleId\":\"" + saleId + "0\",\"productName\":\"p2\",\"amount\":\"3\",\"totalPrice\":\"150\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Expected amount is 2, from the first quote only; counting the second as well would give
        // 2 + 3 = 5.
        postJson("/api/crm/CrmProductQuote/calculateQuote", "{\"saleId\":\"" + saleId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.amount").value("2"));
    }
}
