/*
 * Creates a collection and invoice summary row for a contract and lists it by contract code.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 回款开票汇总：新建后按合同编号列出
 */
class RkContractCollectionInvoiceControllerTest extends JobTest {

    @Test
    void createdSummaryIsListed() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractCollectionInvoice",
                "{\"contractId\":\"" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"totalCollectionAmount\":\"500\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter sends the bare tag while the stored code is HT plus the tag, so the listing
        // must match on part of the code.
        postJson("/api/contract/RkContractCollectionInvoice/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].contractId").value(tag));
    }
}
