/*
 * Tests depreciation templates. A template is created and found by name, then applied to an asset
 * with a unit price of 1000 to get a yearly schedule. After the life is shortened, the rounded
 * figures are checked again.
 */
package com.zenrelix.assets;

import com.zenrelix.common.util.DateUtil;
import org.junit.jupiter.api.Test;

import java.util.Date;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 折旧模板：新建后可在列表查到，按模板与资产算出逐年折旧
 */
class OfFixedAssetsDepreciationControllerTest extends AssetsJobTest {

    @Test
    void createdTemplateIsListedAndGivesYearlySchedule() throws Exception {
        String tag = tag();
        // The expected figures follow the straight-line formula. The rate is (1 − 0.05) / 5 =
        // 0.19, so each year takes 190 of 1000, leaving 810 after year one and the residual 50
        // after year five.
        postJson("/api/assets/OfFixedAssetsDepreciation", "{\"code\":\"D" + tag + "\",\"name\":\"折旧" + tag
                + "\",\"depreciationMethod\":\"M01\",\"depreciationLife\":5,\"residualRatio\":0.05}")
                .andExpect(jsonPath("$.code").value(200));
        String id = read(postJson("/api/assets/OfFixedAssetsDepreciation/getList",
                "{\"currentPage\":1,\"pageSize\":10,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].code").value("D" + tag)), "$.data.list[0].id");

        long enableDate = System.currentTimeMillis();
        String assetsId = createAsset(tag, createType(tag), ",\"unitPrice\":1000,\"enableDate\":" + enableDate);
        getPath("/api/assets/OfFixedAssetsDepreciation/calculate/" + id + "/" + assetsId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(5))
                .andExpect(jsonPath("$.data[0].annualDepreciation").value(190.0))
                .andExpect(jsonPath("$.data[0].annualDepreciationRate").value(0.19))
                .andExpect(jsonPath("$.data[0].netWorth").value(810.0))
                .andExpect(jsonPath("$.data[4].netWorth").value(50.0))
                .andExpect(jsonPath("$.data[0].depreciationDate").value(DateUtil.daFormat(DateUtil.dateAddYears(new Date(enableDate), 1))));

        // 不整除时年折旧率、年折旧额四舍五入到两位小数
        putJson("/api/assets/OfFixedAssetsDepreciation/" + id, "{\"code\":\"D" + tag + "\",\"name\":\"折旧" + tag
                + "\",\"depreciationMethod\":\"M01\",\"depreciationLife\":3,\"residualRatio\":0.05}")
                .andExpect(jsonPath("$.code").value(200));
        // With a 3-year life, 0.95 / 3 = 0.3166… rounds to 0.32, and 950 / 3 = 316.666… rounds to
        // 316.67. So the amount is not the rounded rate times the price, which would be 320.
        getPath("/api/assets/OfFixedAssetsDepreciation/calculate/" + id + "/" + assetsId)
                .andExpect(jsonPath("$.data[0].annualDepreciationRate").value(0.32))
                .andExpect(jsonPath("$.data[0].annualDepreciation").value(316.67));
        getPath("/api/assets/OfFixedAssetsDepreciation/detail/N" + tag).andExpect(jsonPath("$.msg").value("数据不存在"));
    }
}
