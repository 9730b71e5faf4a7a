/*
 * Creates a verification response record for a contract and finds it by contract code in the paged
 * list.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同验证回执：新建后按合同编号列出
 */
class RkContractVerifyFileResponseControllerTest extends JobTest {

    @Test
    void createdResponseIsListed() throws Exception {
        String tag = tag();
        // The response XML is stored as a plain string field.
        postJson("/api/contract/RkContractVerifyFileResponse", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag
                + "\",\"responseXml\":\"<ok/>\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractVerifyFileResponse/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].contractName").value("合同" + tag));
    }
}
