/*
 * Saves a project authorization through the API and lists it by project. The project is seeded
 * with COMPANY_ID "1" so that the listing can fill in the project name and a company name.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目授权：保存后按项目列出，带上项目名称、所在公司，授权结果为待定
 */
class RkProjectAuthorizationBussControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void authorizationIsListedByProjectWithProjectName() throws Exception {
        String projectId = "p" + tag();
        // The project row supplies the name that the listing must echo. ENABLED_MARK is set to 1.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, ?, 1)", projectId, "项目" + projectId, "1");
        postJson("/api/contract/RkProjectAuthorizationBuss", "{\"projectId\":\"" + projectId + "\",\"authorizedType\":\"1\",\"authorizedDays\":30,\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // Exactly one entry must come back. Its project name comes from the seeded row,
        // authorizedResult is 0 although the saved form did not set it, and companyName is only
        // checked for being non-empty.
        postJson("/api/contract/RkProjectAuthorizationBuss/getListByProjectId/" + projectId, "{}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].projectName").value("项目" + projectId))
                .andExpect(jsonPath("$.data[0].authorizedResult").value(0))
                .andExpect(jsonPath("$.data[0].companyName").isNotEmpty());
    }
}
