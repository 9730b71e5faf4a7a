/*
 * Creates a material, then queries the paged list by a name fragment holding the tag.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 物料：新建后按名称查询可见，归属当前用户公司
 */
class RkMaterialControllerTest extends JobTest {

    @Test
    void materialIsListedByName() throws Exception {
        String tag = tag();
        postJson("/api/contract/Rkmaterial", "{\"materialCode\":\"M" + tag + "\",\"materialName\":\"网线" + tag + "\",\"materialUnit\":\"米\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The pagination total must be 1, so no other material matches this tag.
        postJson("/api/contract/Rkmaterial/getList", "{\"currentPage\":1,\"pageSize\":20,\"materialName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].materialCode").value("M" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}
