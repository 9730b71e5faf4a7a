/*
 * Tests asset logs. A log posted by hand is listed under its asset id, and creating an asset
 * writes one stock-in log that holds the new code.
 */
package com.zenrelix.assets;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 资产日志：新建后可按资产在列表查到；资产入库时自动记一条“入库”日志
 */
class OfFixedAssetsLogsControllerTest extends AssetsJobTest {

    @Test
    void createdLogAndStockInLogAreListedByAsset() throws Exception {
        String tag = tag();
        // L plus the tag is not the id of any created asset, yet the log is expected to be
        // accepted with code 200.
        postJson("/api/assets/OfFixedAssetsLogs", "{\"fixedAssetsId\":\"L" + tag + "\",\"newValue\":\"新" + tag
                + "\",\"oldValue\":\"旧\",\"description\":\"修改\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/assets/OfFixedAssetsLogs/getList", "{\"currentPage\":1,\"pageSize\":10,\"fixedAssetsId\":\"L" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].newValue").value("新" + tag))
                .andExpect(jsonPath("$.data.list[0].description").value("修改"));

        String assetsId = createAsset(tag, createType(tag), "");
        // Exactly one entry is expected, so creating the asset writes no other log. Its new value
        // is the asset code.
        postJson("/api/assets/OfFixedAssetsLogs/getList", "{\"currentPage\":1,\"pageSize\":10,\"fixedAssetsId\":\"" + assetsId + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].newValue").value("ZC" + tag))
                .andExpect(jsonPath("$.data.list[0].description").value("入库"));
    }
}
