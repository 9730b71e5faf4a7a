/*
 * Tests inventory logs. An entry is posted with order and item ids that were never created, then
 * found in the list filtered by its item id.
 */
package com.zenrelix.assets;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 盘点日志：新建后可按盘点明细在列表查到
 */
class OfFixedAssetsLogsInventoryControllerTest extends AssetsJobTest {

    @Test
    void createdInventoryLogIsListedByItem() throws Exception {
        String tag = tag();
        // The order and item ids do not exist, yet the entry is expected to be accepted.
        // inventoryTime is given in epoch milliseconds.
        postJson("/api/assets/OfFixedAssetsLogsInventory", "{\"orderId\":\"O" + tag + "\",\"itemId\":\"I" + tag
                + "\",\"way\":\"W01\",\"inventoryById\":\"admin\",\"inventoryBy\":\"管理员\",\"inventoryTime\":"
                + System.currentTimeMillis() + ",\"description\":\"盘点" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Filtering by the item id must return only this entry, with its way and description
        // unchanged.
        postJson("/api/assets/OfFixedAssetsLogsInventory/getList", "{\"currentPage\":1,\"pageSize\":10,\"itemId\":\"I" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].way").value("W01"))
                .andExpect(jsonPath("$.data.list[0].description").value("盘点" + tag));
    }
}
