/*
 * Creates a project plan change record through the API, then finds its generated id in the table
 * and reads it back by that id.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目计划变动记录：新建后按主键可读
 */
class RkProjectPlanChangeControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void changeIsSavedAndRead() throws Exception {
        String projectId = "p" + tag();
        postJson("/api/contract/RkProjectPlanChange", "{\"projectId\":\"" + projectId + "\",\"changeType\":\"1\",\"description\":\"延期\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The create response is not used for the id. It is looked up by the unique project id
        // instead.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM rk_project_plan_change WHERE PROJECT_ID = ?", String.class, projectId);
        getPath("/api/contract/RkProjectPlanChange/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.description").value("延期"))
                .andExpect(jsonPath("$.data.changeType").value("1"));
    }
}
