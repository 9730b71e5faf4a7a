/*
 * Submits a sales contract application and audits its flow task through the workflow endpoint. The
 * audit callback must create a contract with the same id and name as the application. A second
 * test shows that a salerId filter outside the role range returns nothing.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 销售合同申请：提交审批，审批通过后回调生成正式合同（草稿）
 */
class RkContractVerifyControllerTest extends JobTest {

    @Test
    void approvedApplicationBecomesContract() throws Exception {
        String tag = tag();
        // status 1 submits the application rather than saving a draft, and empty lists satisfy the
        // form's collections.
        postJson("/api/contract/RkContractVerify", "{\"contractName\":\"申请" + tag + "\",\"contractCode\":\"SQ" + tag
                + "\",\"contractAmount\":5000,\"salerId\":\"admin\",\"salerCompanyId\":\"1\",\"status\":1,"
                + "\"paymentList\":[],\"productList\":[],\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/contract/RkContractVerify/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andReturn().getResponse().getContentAsString();
        // This id serves both as the flow task id audited below and as the expected id of the
        // resulting contract.
        String id = JsonPath.read(body, "$.data.list[0].id");

        // The audit call has no body, so mockMvc is used directly with an admin Authorization
        // header.
        mockMvc.perform(post("/api/workflow/Engine/FlowTask/" + id + "/Audit").header("Authorization", "admin"))
                .andExpect(jsonPath("$.code").value(200));
        // The contract list is searched by the application's code, and the row must reuse the
        // application's id.
        postJson("/api/contract/RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"SQ" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(id))
                .andExpect(jsonPath("$.data.list[0].contractName").value("申请" + tag));
    }

    @Test
    void salerOutsideRoleRangeMatchesNoApplication() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractVerify", "{\"contractName\":\"申请" + tag + "\",\"contractCode\":\"SQ" + tag
                + "\",\"contractAmount\":5000,\"salerId\":\"admin\",\"salerCompanyId\":\"1\",\"status\":1,"
                + "\"paymentList\":[],\"productList\":[],\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The application's saler is admin, but the filter asks for a saler id made from the tag
        // while the role range lists only admin, so no row matches.
        postJson("/api/contract/RkContractVerify/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag
                + "\",\"salerId\":\"T" + tag + "\",\"roleSearchMap\":{\"isAll\":false,\"idList\":[\"admin\"]}}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
