/*
 * Posts settlements keyed by contract id and checks the settlement list filtered by company and
 * the adjustment-record list filtered by contract. A second post for the same contract changes the
 * rate on the existing row and adds a second adjustment record. Record and settlement updates by
 * path id are then read back.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同结算（RkContractSettlement、RkContractSettlementRecord）：首次登记新建结算，再登记改费率并留下调整记录，调整记录可修改
 */
class RkContractSettlementControllerTest extends JobTest {

    @Test
    void secondSettlementAdjustsRateAndKeepsRecords() throws Exception {
        String tag = tag();
        // The first post carries the company id, which the list below filters on.
        postJson("/api/contract/RkContractSettlement",
                "{\"contractId\":\"C" + tag + "\",\"contractCompanyId\":\"" + tag + "\",\"baseFeeRate\":0.05}")
                .andExpect(jsonPath("$.code").value(200));
        // The second post names the same contract without a company, giving the old rate 0.05 and
        // the new rate 0.08.
        postJson("/api/contract/RkContractSettlement",
                "{\"contractId\":\"C" + tag + "\",\"oldFeeRate\":0.05,\"baseFeeRate\":0.08}")
                .andExpect(jsonPath("$.code").value(200));
        // A single row filtered by company, carrying 0.08, shows that the row from the first post
        // was updated in place.
        postJson("/api/contract/RkContractSettlement/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractCompanyId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].baseFeeRate").value(0.08));
        // Both posts leave a record, one per rate. Order is not fixed, and the rates come back as
        // text, so prefixes are matched in any order.
        String body = postJson("/api/contract/RkContractSettlementRecord/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"C" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(2))
                .andExpect(jsonPath("$.data.list[*].afterBaseFeeRate").value(containsInAnyOrder(startsWith("0.05"), startsWith("0.08"))))
                .andReturn().getResponse().getContentAsString();
        String recordId = JsonPath.read(body, "$.data.list[0].id");
        // Only the description is sent. The detail fetched next must show it for the same record
        // id.
        putJson("/api/contract/RkContractSettlementRecord/" + recordId, "{\"adjustFeeRateDescription\":\"说明" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractSettlementRecord/" + recordId)
                .andExpect(jsonPath("$.data.adjustFeeRateDescription").value("说明" + tag));
    }

    @Test
    void updateWritesTheRowOfThePathId() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractSettlement",
                "{\"contractId\":\"C" + tag + "\",\"contractCompanyId\":\"" + tag + "\",\"baseFeeRate\":0.05}")
                .andExpect(jsonPath("$.code").value(200));
        String page = "{\"currentPage\":1,\"pageSize\":20,\"contractCompanyId\":\"" + tag + "\"}";
        String body = postJson("/api/contract/RkContractSettlement/getList", page)
                .andReturn().getResponse().getContentAsString();
        // The body has no id, so the row written can only come from the path id. The list must
        // then show 0.09.
        putJson("/api/contract/RkContractSettlement/" + JsonPath.read(body, "$.data.list[0].id"), "{\"baseFeeRate\":0.09}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractSettlement/getList", page)
                .andExpect(jsonPath("$.data.list[0].baseFeeRate").value(0.09));
    }
}
