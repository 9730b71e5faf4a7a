package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同付款方式：新建后在合同未排计划的付款中列出，付款类型带字典编码
 */
class RkContractPaymentControllerTest extends JobTest {

    @Test
    void createdPaymentIsListedWithTypeCode() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractPayment",
                "{\"contractId\":\"C" + tag + "\",\"paymentName\":\"首付款\",\"paymentRatio\":\"30\",\"paymentType\":\"assetSort-S01\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractPayment/getListNotPlanByContractId/C" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].paymentName").value("首付款"))
                .andExpect(jsonPath("$.data[0].paymentTypeEnCode").value("S01"));
    }
}
