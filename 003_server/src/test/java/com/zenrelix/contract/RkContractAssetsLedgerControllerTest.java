/*
 * Creates an asset ledger entry for a contract and lists it by contract code.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同资产台账：新建后按合同编号列出，未填代理商时取客户名称
 */
class RkContractAssetsLedgerControllerTest extends JobTest {

    @Test
    void createdLedgerIsListedWithAgentFromCustomer() throws Exception {
        String tag = tag();
        // The form sends a customer name but no agent name. The create path ends in a slash.
        postJson("/api/contract/rkContractAssetsledger/", "{\"contractId\":\"c" + tag + "\",\"contractCode\":\"HT" + tag
                + "\",\"contractName\":\"合同" + tag + "\",\"customerName\":\"客户" + tag + "\",\"checkAmount\":50}")
                .andExpect(jsonPath("$.code").value(200));
        // The listed agent name equals the customer name, so the service fills the missing agent
        // from the customer.
        postJson("/api/contract/rkContractAssetsledger/getAssetsledgerlist", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].agentName").value("客户" + tag));
    }
}
