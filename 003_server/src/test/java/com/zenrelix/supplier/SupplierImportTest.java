/*
 * Imports two suppliers from a seven-column sheet whose dictionary-backed columns hold display
 * names rather than codes. It expects snum to be 2, then lists the suppliers by the tag alone.
 */
package com.zenrelix.supplier;

import com.zenrelix.server.ImportFiles;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 供应商导入：字典项按名称填写的两行，预览、导入后在列表可见
 */
class SupplierImportTest extends JobTest {

    @Test
    void uploadedSuppliersAreImportedAndListed() throws Exception {
        String tag = tag();
        String[] head = {"供应商名称", "经营状态", "有无参保", "是否为一般纳税人", "发票种类", "发票内容", "供应商级别"};
        // The two rows differ in every dictionary column, and the first row's invoice-type cell
        // holds two names separated by a semicolon.
        ImportFiles.importRows(mockMvc, "/api/supplier/supplier/ImportPreview", "/api/supplier/supplier/ImportData", head,
                new String[]{"甲供应商" + tag, "存续", "有", "是", "增值税专用发票;增值税普通发票", "货物", "一级"},
                new String[]{"乙供应商" + tag, "注销", "无", "否", "增值税普通发票", "服务", "二级"})
                .andExpect(jsonPath("$.data.snum").value(2));
        // The filter is only the tag, which appears in both names, so both suppliers must be found
        // by a partial name match.
        postJson("/api/supplier/supplier/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(2));
    }
}
