/*
 * Marks a single project through the mark-trends endpoint and then checks the database directly.
 * The project's mark_type must become the posted type, and exactly one trend row must be written
 * for that project. The project row is inserted by SQL first, so the mark has something to update.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目标记：标记单个项目后记下标记动态，项目带上标记类型
 */
class RkContractProjectMarkTrendsControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void markingProjectRecordsTrendAndSetsMarkType() throws Exception {
        String projectId = "mk" + tag();
        // The id is prefixed and tagged so the count of trend rows below can only include this
        // project.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_HEADER, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, ?, 1)", projectId, "admin", "1");
        postJson("/api/system/RkContractProjectMarkTrends", "{\"chooseType\":\"single\",\"projectId\":\"" + projectId
                + "\",\"markType\":\"2\",\"markRemarks\":\"延期\",\"status\":\"mark\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("标记成功"));
        // The API reply alone does not show the side effects, so both tables are read back with
        // plain SQL.
        assertThat(jdbcTemplate.queryForObject("SELECT mark_type FROM rk_contract_project WHERE ID = ?", String.class, projectId))
                .isEqualTo("2");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rk_contract_project_mark_trends WHERE PROJECT_ID = ?", Integer.class, projectId))
                .isEqualTo(1);
    }
}
