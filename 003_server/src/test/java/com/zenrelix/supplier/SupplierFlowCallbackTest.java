/*
 * Saves a supplier with status 1, runs audit from FlowJobTest on its row id, then expects the
 * supplier's listed enabledMark to read complete.
 */
package com.zenrelix.supplier;

import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 供应商：提交后审批，回调把供应商置为完成
 */
class SupplierFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedSupplierIsComplete() throws Exception {
        String name = "供应商" + tag();
        postJson("/api/supplier/supplier", "{\"supplierName\":\"" + name + "\",\"status\":1,\"supplierProductList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The id comes straight from crm_supplier, found by the unique tagged name.
        audit(value("SELECT ID FROM crm_supplier WHERE SUPPLIER_NAME = ?", name));
        postJson("/api/supplier/supplier/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("complete"));
    }
}
