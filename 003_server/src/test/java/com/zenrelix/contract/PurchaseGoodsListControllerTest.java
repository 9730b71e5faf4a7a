/*
 * Creates one purchase line under a purchase contract code and checks that listing by that code
 * returns just that line, with its material code.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购明细：新建后按采购合同编号列出
 */
class PurchaseGoodsListControllerTest extends JobTest {

    @Test
    void createdGoodsAreListedByProcureCode() throws Exception {
        String tag = tag();
        postJson("/api/contract/PurchaseGoodsList", "{\"htCode\":\"CG" + tag + "\",\"materialCode\":\"M" + tag
                + "\",\"materialName\":\"网线\",\"applyCount\":\"5\",\"applyPrice\":\"10\"}")
                .andExpect(jsonPath("$.code").value(200));
        // A count of exactly 1 holds only if no earlier row shares the code built from tag().
        postJson("/api/contract/PurchaseGoodsList/getList", "{\"currentPage\":1,\"pageSize\":20,\"htCode\":\"CG" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].materialCode").value("M" + tag));
    }
}
