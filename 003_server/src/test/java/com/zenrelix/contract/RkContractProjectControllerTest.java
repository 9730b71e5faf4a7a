package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同项目：在合同下立项后按合同列出（状态为未申请开工），列表与详情带上脱敏的合同金额，项目编号重复时拒绝
 */
class RkContractProjectControllerTest extends RkContractJobTest {

    @Test
    void projectCreatedUnderContractIsListed() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        String form = "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag
                + "\",\"projectAmount\":1000,\"departmentTree\":[\"1\"]}";
        postJson("/api/contract/RkContractProject", form)
                .andExpect(jsonPath("$.code").value(200));
        String body = getPath("/api/contract/RkContractProject/getByContractId/" + contractId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].projectName").value("项目" + tag))
                .andExpect(jsonPath("$.data[0].state").value("notStartApply"))
                .andReturn().getResponse().getContentAsString();
        postJson("/api/contract/RkContractProject/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].contractAmount").value("*********"));
        getPath("/api/contract/RkContractProject/" + JsonPath.read(body, "$.data[0].id"))
                .andExpect(jsonPath("$.data.contractAmount").value("*********"));
        postJson("/api/contract/RkContractProject", form.replace(":1000", ":2000"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("项目编号已经存在"));
    }
}
