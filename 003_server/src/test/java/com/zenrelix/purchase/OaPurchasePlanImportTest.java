/*
 * Runs two spreadsheet imports through ImportFiles.importRows, each a preview URL followed by a
 * data URL. The contract-plan import returns its rows to the caller. The history import refers to
 * a contract by code, so that contract is created first, and the imported plans are then listed by
 * name.
 */
package com.zenrelix.purchase;

import com.zenrelix.server.ImportFiles;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购计划导入：合同采购计划的两行导入后答回给合同表单；历史计划的两行导入后在计划列表可见
 */
class OaPurchasePlanImportTest extends JobTest {

    @Test
    void contractPlanRowsComeBackAndHistoryPlansAreListed() throws Exception {
        String tag = tag();
        // One header serves both imports; the contract-plan rows fill only the first five columns.
        String[] head = {"名称", "型号", "计量单位", "数量", "单价(元)", "已采购数量", "计划类型", "合同编号"};
        // snum 2 and a two-entry successResult mean both rows came back accepted.
        ImportFiles.importRows(mockMvc, "/api/crm/OaPurchasePlan/ImportPreview", "/api/crm/OaPurchasePlan/ImportData",
                head, new String[]{"甲" + tag, "M1", "台", "2", "10"}, new String[]{"乙" + tag, "M2", "台", "3", "20"})
                .andExpect(jsonPath("$.data.snum").value(2))
                .andExpect(jsonPath("$.data.successResult.length()").value(2));

        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"contractAmount\":1000}")
                .andExpect(jsonPath("$.code").value(200));
        // Both history rows share the name 计划 plus tag and differ by model; their contract number
        // HT plus tag matches the contract just created, and 计划内 is the plan type.
        ImportFiles.importRows(mockMvc, "/api/crm/OaPurchasePlan/ImportPreviewHistory", "/api/crm/OaPurchasePlan/ImportDataHistory",
                head, new String[]{"计划" + tag, "M1", "台", "2", "10", "0", "计划内", "HT" + tag},
                new String[]{"计划" + tag, "M2", "台", "3", "20", "1", "计划内", "HT" + tag})
                .andExpect(jsonPath("$.data.snum").value(2));
        // Filtering by that shared name must find both imported rows.
        postJson("/api/crm/OaPurchasePlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"purchaseName\":\"计划" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(2));
    }
}
