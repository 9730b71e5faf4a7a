/*
 * Base class for contract tests that need a real contract row to refer to.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同相关作业测试的基类：经合同接口新建一份合同并取回其主键
 */
abstract class RkContractJobTest extends JobTest {

    /**
     * Creates a contract with the tagged name, code HT plus tag and amount 1000, then lists by
     * that code, requires exactly one row and returns its id. A reused tag fails at the create
     * step, because repeated codes are refused.
     */
    protected String createContract(String tag) throws Exception {
        postJson("/api/contract/RkContract",
                "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"contractAmount\":1000}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/contract/RkContract/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.list[0].id");
    }
}
