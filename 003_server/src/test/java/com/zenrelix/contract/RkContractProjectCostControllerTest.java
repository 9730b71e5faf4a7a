/*
 * Checks that a cost posted with state false for a project is stored and listed under that
 * project. The project row is inserted straight into rk_contract_project with PROJECT_HEADER
 * admin, and the cost is then created and listed through the API.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目费用：未确认的费用交项目负责人确认，按项目列出
 */
class RkContractProjectCostControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void unconfirmedCostGoesToProjectHeader() throws Exception {
        String projectId = "pc" + tag();
        // The inserted project row carries only the columns this flow reads: id, header, company
        // and an enabled mark of 1.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_HEADER, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, ?, 1)", projectId, "admin", "1");
        // The form's state false is expected to come back from the list as the string "0".
        postJson("/api/contract/RkContractProjectCost", "{\"rkContractProjectId\":\"" + projectId
                + "\",\"projectName\":\"项目" + projectId + "\",\"price\":88,\"content\":\"差旅\",\"state\":false}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractProjectCost/getList", "{\"currentPage\":1,\"pageSize\":20,\"rkContractProjectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].state").value("0"))
                .andExpect(jsonPath("$.data.list[0].content").value("差旅"));
    }
}
