/*
 * Passes the preview and import endpoints to ImportFiles.importRows with a header row and two
 * tagged data rows, checks the counts in the import result, then searches the customer list by the
 * tag.
 */
package com.zenrelix.crm;

import com.zenrelix.server.ImportFiles;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户导入：上传两行客户，预览、导入后在列表可见，应答里没有失败行
 */
class CrmCustomerImportTest extends JobTest {

    @Test
    void uploadedCustomersAreImportedAndListed() throws Exception {
        String tag = tag();
        // snum 2 and fnum 0 match two rows imported and none failed; resultType must be 0.
        ImportFiles.importRows(mockMvc, "/api/crm/CrmCustomer/ImportPreview", "/api/crm/CrmCustomer/ImportData",
                new String[]{"客户名称", "详细地址"}, new String[]{"甲客户" + tag, "一路1号"}, new String[]{"乙客户" + tag, "二路2号"})
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.snum").value(2))
                .andExpect(jsonPath("$.data.fnum").value(0))
                .andExpect(jsonPath("$.data.resultType").value(0));
        // Both imported names contain the tag, so the keyword search must total 2.
        postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(2));
    }
}
