/*
 * Creates a version for a tagged product id and checks that listing by that product id returns
 * exactly that one version.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品版本：新建后按产品列出
 */
class CrmProductVersionControllerTest extends JobTest {

    @Test
    void createdVersionIsListedByProduct() throws Exception {
        String productId = tag();
        postJson("/api/crm/CrmProductVersion", "{\"productId\":\"" + productId + "\",\"productVersion\":\"V2.0\",\"productAmount\":12.5}")
                .andExpect(jsonPath("$.code").value(200));
        // The tagged product id limits the list to this test's single version, so a length of 1
        // also shows nothing else was matched.
        postJson("/api/crm/CrmProductVersion/getList", "{\"currentPage\":1,\"pageSize\":20,\"productId\":\"" + productId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].productVersion").value("V2.0"));
    }
}
