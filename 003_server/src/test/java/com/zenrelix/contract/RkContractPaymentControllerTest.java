/*
 * Checks that payment terms appear among a contract's unplanned payments with a type code. This
 * holds whether a payment is created directly or saved through the contract's createPayment call.
 */
package com.zenrelix.contract;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同付款方式：新建后（或随合同按付款名称建）在合同未排计划的付款中列出，付款类型带种子里付款类型字典项的编码
 */
class RkContractPaymentControllerTest extends RkContractJobTest {

    @Test
    void createdPaymentIsListedWithTypeCode() throws Exception {
        String tag = tag();
        // The contract id is only a tagged string, and no contract row is made for it. The type
        // value paymentType-3 comes back as code 3.
        postJson("/api/contract/RkContractPayment",
                "{\"contractId\":\"C" + tag + "\",\"paymentName\":\"首付款\",\"paymentRatio\":\"30\",\"paymentType\":\"paymentType-3\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractPayment/getListNotPlanByContractId/C" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].paymentName").value("首付款"))
                .andExpect(jsonPath("$.data[0].paymentTypeEnCode").value("3"));
    }

    @Test
    void paymentsSavedWithContractAreListedWithTypeCode() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // No payment type is sent for this payment, yet it lists with code 2, so a type is filled
        // in when payments are saved with the contract.
        postJson("/api/contract/RkContract/createPayment", "{\"id\":\"" + contractId + "\",\"paymentList\":[{\"paymentName\":\"进度款\",\"paymentRatio\":\"30\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractPayment/getListNotPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].paymentTypeEnCode").value("2"));
    }
}
