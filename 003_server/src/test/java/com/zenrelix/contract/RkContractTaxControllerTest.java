/*
 * Creates a tax entry and finds it in the paged list by a name filter holding the tag.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同税率：新建后按税率名称列出
 */
class RkContractTaxControllerTest extends JobTest {

    @Test
    void createdTaxIsListed() throws Exception {
        String tag = tag();
        // itemAmount is sent as a string.
        postJson("/api/contract/RkContractTax", "{\"taxName\":\"增值税" + tag + "\",\"itemAmount\":\"100\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractTax/getList", "{\"currentPage\":1,\"pageSize\":20,\"taxName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].taxName").value("增值税" + tag));
    }
}
