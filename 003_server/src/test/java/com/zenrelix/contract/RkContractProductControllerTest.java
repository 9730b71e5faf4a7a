/*
 * Creates a contract product and lists it by contract id, together with its version list.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同产品：新建后按合同列出，带产品的版本列表
 */
class RkContractProductControllerTest extends JobTest {

    @Test
    void createdProductIsListedByContract() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractProduct",
                "{\"contractId\":\"C" + tag + "\",\"productId\":\"P" + tag + "\",\"productName\":\"平台" + tag + "\",\"num\":\"2\",\"productAmount\":800}")
                .andExpect(jsonPath("$.code").value(200));
        // The product id is a tagged string with no product row behind it, so the version list is
        // present but empty.
        getPath("/api/contract/RkContractProduct/getListByContractId/C" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].productName").value("平台" + tag))
                .andExpect(jsonPath("$.data[0].versionList.length()").value(0));
    }
}
