/*
 * Inserts one member row for a made-up project id straight into the member table, then checks that
 * the paged member list filtered by that project id returns exactly that member.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目成员：按项目列出成员
 */
class RkContractProjectMemberControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void membersAreListedByProject() throws Exception {
        String projectId = "pm" + tag();
        // No project row is created, so the list is shown to filter on PROJECT_ID alone.
        jdbcTemplate.update("INSERT INTO rk_contract_project_member (ID, PROJECT_ID, MEMBER_USER_ID, PROJECT_ROLE) VALUES (?, ?, ?, ?)",
                "m" + projectId, projectId, "admin", "1");
        postJson("/api/contract/RkContractProjectMember/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].memberUserId").value("admin"));
    }
}
