/*
 * Runs the purchase receipt endpoints end to end. A material is created and looked up for its id,
 * then a purchase line for 5 units is made against it, and receipts are posted against that line.
 * Each step needs an id read back from the list call before it, so the calls must run in this
 * order.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 收货记录：收货数量记到采购明细上，超过申请数量的确认被拒
 */
class PurchaseGoodRecordControllerTest extends JobTest {

    @Test
    void harvestAddsToGoodsAndOverCountIsRefused() throws Exception {
        String tag = tag();
        postJson("/api/contract/Rkmaterial", "{\"materialCode\":\"M" + tag + "\",\"materialName\":\"网线" + tag + "\",\"materialUnit\":\"米\"}")
                .andExpect(jsonPath("$.code").value(200));
        String materials = postJson("/api/contract/Rkmaterial/getList", "{\"currentPage\":1,\"pageSize\":20,\"materialName\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        // The list is filtered by the bare tag, so the first row is the material just created only
        // if tag() gives a value no earlier row holds.
        String materialId = JsonPath.read(materials, "$.data.list[0].id");
        postJson("/api/contract/PurchaseGoodsList", "{\"htCode\":\"CG" + tag + "\",\"materialId\":\"" + materialId
                + "\",\"materialCode\":\"M" + tag + "\",\"applyCount\":\"5\",\"applyPrice\":\"10\"}")
                .andExpect(jsonPath("$.code").value(200));
        String listBody = "{\"currentPage\":1,\"pageSize\":20,\"htCode\":\"CG" + tag + "\"}";
        String goods = postJson("/api/contract/PurchaseGoodsList/getList", listBody)
                .andReturn().getResponse().getContentAsString();
        String goodsId = JsonPath.read(goods, "$.data.list[0].id");

        // A receipt of 2 against the applied 5 is accepted.
        postJson("/api/contract/PurchaseGoodRecord", "{\"goodsId\":\"" + goodsId + "\",\"goodsType\":\"1\",\"goodsNumber\":\"2\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("收货成功"));
        // A receipt of 6 exceeds the applied 5 on its own and also when added to the 2 already
        // taken. This case therefore does not show which of the two checks the service makes.
        postJson("/api/contract/PurchaseGoodRecord", "{\"goodsId\":\"" + goodsId + "\",\"goodsType\":\"1\",\"goodsNumber\":\"6\"}")
                .andExpect(jsonPath("$.code").value(400));
        // The refused receipt must leave nothing behind, so the received total stays at the 2 from
        // the accepted call.
        postJson("/api/contract/PurchaseGoodsList/getList", listBody)
                .andExpect(jsonPath("$.data.list[0].harvestNumber").value(2));
    }
}
