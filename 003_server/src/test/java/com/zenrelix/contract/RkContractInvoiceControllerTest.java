package com.zenrelix.contract;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同开票：登记发票后按发票号查到（带合同的业务员），发票号重复时拒绝
 */
class RkContractInvoiceControllerTest extends RkContractJobTest {

    @Test
    void invoiceIsFoundByNumberAndNumberIsUnique() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        String form = "{\"contractId\":\"" + contractId + "\",\"invoiceNumber\":\"FP" + tag + "\",\"invoiceAmount\":\"300\"}";
        postJson("/api/contract/RkContractInvoice", form)
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractInvoice/invoiceNumber/FP" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].contractId").value(contractId))
                .andExpect(jsonPath("$.data[0].companyId").value("1"));
        postJson("/api/contract/RkContractInvoice", form.replace("\"300\"", "\"200\""))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("发票号重复"));
    }
}
