/*
 * Creates a supplier with a tagged code and name and checks that listing by the tag returns
 * exactly that supplier.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 供应商：新建后按名称列出
 */
class CrmSupplierControllerTest extends JobTest {

    @Test
    void createdSupplierIsListed() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmSupplier", "{\"code\":\"S" + tag + "\",\"supplierName\":\"供应商" + tag + "\",\"telephone\":\"123\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter is the bare tag, while the stored name has a prefix, so this list relies on a
        // partial name match.
        postJson("/api/crm/CrmSupplier/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].code").value("S" + tag));
    }
}
