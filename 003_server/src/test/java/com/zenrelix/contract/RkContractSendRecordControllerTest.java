package com.zenrelix.contract;

import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同发货登记：登记后按合同列出，合同不存在时拒绝
 */
class RkContractSendRecordControllerTest extends RkContractJobTest {

    @Test
    void sendIsRegisteredOnAnExistingContractOnly() throws Exception {
        String contractId = createContract(tag());
        postJson("/api/contract/RkContractSendRecord",
                "{\"contractId\":\"" + contractId + "\",\"sendAmount\":200,\"sendTime\":1700000000000,\"description\":\"首批\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractSendRecord/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].description").value("首批"));
        postJson("/api/contract/RkContractSendRecord",
                "{\"contractId\":\"none" + tag() + "\",\"sendAmount\":1,\"sendTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("合同不存在"));
    }
}
