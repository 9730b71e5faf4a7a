package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同中止、终止：已关联付款的合同不能中止或终止
 */
class RkProcureStopControllersTest extends JobTest {

    @Test
    void paidProcureCannotBeBrokenOrTerminated() throws Exception {
        postJson("/api/contract/RkProcureBreak", "{\"procureId\":\"x\",\"accumulatePaymentAmount\":10,\"projectList\":{\"id\":\"p\"}}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("该合同已经关联付款，不能中止"));
        postJson("/api/contract/RkProcureTermination", "{\"procureId\":\"x\",\"notPaymentAmount\":10,\"projectList\":{\"id\":\"p\"}}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("该合同已经关联付款，不能终止"));
    }
}
