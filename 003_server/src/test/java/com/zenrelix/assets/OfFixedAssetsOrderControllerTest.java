/*
 * Drives the inventory-plan endpoints through MockMvc helpers inherited from AssetsJobTest, each
 * test first creating a tagged asset type and one asset so its plan has something to count. The
 * first test checks that a second plan for a type is refused while an unfinished plan for that
 * type exists, and that the listing fills in a PD-prefixed code, state 0 and the type's name. The
 * second shows that listing a plan's items is the step that builds them and moves the plan to
 * state 1, so the item listing must run before the plan is read back.
 */
package com.zenrelix.assets;

import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 盘点计划与盘点明细：计划新建后可在列表查到，同类型未结束的计划不能再建；首次列明细时按计划生成明细并开始盘点
 */
class OfFixedAssetsOrderControllerTest extends AssetsJobTest {

    @Test
    void createdPlanIsListedAndSecondOpenPlanIsRefused() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        createAsset(tag, typeId, ",\"enabledMark\":\"010\",\"inventoryWay\":\"010\"");
        // The plan runs from now to 86400000 ms (24 hours) later, and this same body is posted
        // twice so that the second call meets the open plan made by the first.
        String plan = "{\"orderName\":\"盘点" + tag + "\",\"fixedAssetsTypeId\":\"" + typeId + "\",\"orderDate\":"
                + System.currentTimeMillis() + ",\"orderEndDate\":" + (System.currentTimeMillis() + 86400000L) + "}";
        postJson("/api/assets/OfFixedAssetsOrder", plan).andExpect(jsonPath("$.code").value(200));
        postJson("/api/assets/OfFixedAssetsOrder", plan)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("创建失败，存在未完成盘点计划"));
        postJson("/api/assets/OfFixedAssetsOrder/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].orderState").value("0"))
                .andExpect(jsonPath("$.data.list[0].orderCode").value(startsWith("PD")))
                .andExpect(jsonPath("$.data.list[0].fixedAssetsTypeDesc[0]").value("类型" + tag));
        // An id that no plan has, built by prefixing N to the tag, yields the not-found message.
        getPath("/api/assets/OfFixedAssetsOrder/N" + tag).andExpect(jsonPath("$.msg").value("数据不存在"));
    }

    @Test
    void listingItemsOfNewPlanGeneratesThemAndStartsThePlan() throws Exception {
        String tag = tag();
        String typeId = createType(tag);
        createAsset(tag, typeId, ",\"enabledMark\":\"010\",\"inventoryWay\":\"010\"");
        postJson("/api/assets/OfFixedAssetsOrder", "{\"orderName\":\"盘点" + tag + "\",\"fixedAssetsTypeId\":\"" + typeId + "\",\"orderDate\":1,\"orderEndDate\":2}")
                .andExpect(jsonPath("$.code").value(200));
        String orderId = read(postJson("/api/assets/OfFixedAssetsOrder/getList",
                "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}"), "$.data.list[0].id");

        // 资产所在空间不存在，明细生成为“位置不符”
        postJson("/api/assets/OfFixedAssetsOrderItem/getList", "{\"currentPage\":1,\"pageSize\":10,\"menuType\":0,\"fixedAssetsOrderId\":\"" + orderId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].code").value("ZC" + tag))
                .andExpect(jsonPath("$.data.list[0].fixedAssetsName").value("PC" + tag))
                .andExpect(jsonPath("$.data.list[0].fixedAssetsState").value(1));
        getPath("/api/assets/OfFixedAssetsOrder/" + orderId)
                .andExpect(jsonPath("$.data.orderState").value("1"))
                .andExpect(jsonPath("$.data.baseUserId").value("admin"));
    }
}
