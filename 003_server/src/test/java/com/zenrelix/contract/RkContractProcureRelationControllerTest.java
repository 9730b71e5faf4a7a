/*
 * Creates a contract and procure link carrying only a contract id, then lists it by that id.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同与采购的关联：新建后按合同列出
 */
class RkContractProcureRelationControllerTest extends JobTest {

    @Test
    void createdRelationIsListed() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractProcureRelation", "{\"contractId\":\"C" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Exactly one link comes back for the tagged contract id, which names no real contract
        // row.
        postJson("/api/contract/RkContractProcureRelation/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"C" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].contractId").value("C" + tag));
    }
}
