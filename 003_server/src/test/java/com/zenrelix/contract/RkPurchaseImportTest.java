package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.ImportFiles;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * 物料档案与采购申请（计划内、计划外）的导入：物料模板可下载，两行物料按字典名称导入，两行申请明细按物料编码、税率校验通过
 */
class RkPurchaseImportTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private static final String API = "/api/contract/";

    @Test
    void uploadedMaterialsAreImportedAndListed() throws Exception {
        String tag = tag();
        String[] head = {"物料属性", "物料分类", "物料名称", "计量单位", "物料品牌", "物料型号"};
        ImportFiles.importRows(mockMvc, API + "Rkmaterial/ImportPreview", API + "Rkmaterial/ImportData", head,
                new String[]{"自产", "硬件", "甲物料" + tag, "台", "自有品牌", "X1"}, new String[]{"外购", "软件", "乙物料" + tag, "套", "其他品牌", "X2"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // 导入的物料不带公司，按公司过滤的列表里看不到，从库里取
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rk_material WHERE MATERIAL_NAME LIKE ? AND MATERIAL_UNIT IN ('1', '2')",
                Integer.class, "%" + tag));
        String url = JsonPath.read(getPath(API + "Rkmaterial/TemplateDownload").andReturn().getResponse().getContentAsString(), "$.data.url");
        mockMvc.perform(get(url)).andExpect(status().isOk());
    }

    @Test
    void uploadedApplyLinesPassForPlannedAndUnplannedApplies() throws Exception {
        String tag = tag();
        postJson(API + "Rkmaterial", "{\"materialCode\":\"M" + tag + "\",\"materialName\":\"网线" + tag + "\",\"materialUnit\":\"米\"}")
                .andExpect(jsonPath("$.code").value(200));
        String[] head = {"物料编码", "数量", "单价（元）", "税率（%）"};
        for (String kind : new String[]{"PurchaseApply", "UnplannedPurchaseApply"}) {
            ImportFiles.importRows(mockMvc, API + kind + "/ImportPreview", API + kind + "/ImportData", head,
                    new String[]{"M" + tag, "2", "10", "13%"}, new String[]{"M" + tag, "3", "20", "6%"})
                    .andExpect(jsonPath("$.data.snum").value(2));
        }
    }
}
