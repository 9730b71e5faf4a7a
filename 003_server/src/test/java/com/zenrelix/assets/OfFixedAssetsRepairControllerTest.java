/*
 * Creates one repair report through the API and finds it again by its tagged business code,
 * expecting status RS01 and the reporter's name resolved from the id admin.
 */
package com.zenrelix.assets;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 资产报修：新建后可在列表查到，状态为已报修(RS01)
 */
class OfFixedAssetsRepairControllerTest extends AssetsJobTest {

    @Test
    void createdRepairIsListedAsReported() throws Exception {
        String tag = tag();
        postJson("/api/assets/OfFixedAssetsRepair", "{\"assetsId\":\"A" + tag + "\",\"businessCode\":\"R" + tag
                + "\",\"name\":\"屏幕损坏\",\"content\":\"无法显示\",\"reportUserId\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Only businessCode carries the tag, which is why the listing filters on it and can expect
        // exactly one row.
        postJson("/api/assets/OfFixedAssetsRepair/getList", "{\"currentPage\":1,\"pageSize\":10,\"businessCode\":\"R" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value("屏幕损坏"))
                .andExpect(jsonPath("$.data.list[0].repairStatus").value("RS01"))
                .andExpect(jsonPath("$.data.list[0].reportUserName").value("管理员"));
    }
}
