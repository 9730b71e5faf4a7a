/*
 * Saves a sales plan against an opportunity id that matches no seeded report, then reads the
 * stored assistant user straight from the table.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 商机报备的销售计划：报备查不到时也能新建，协助人照样收到提醒
 */
class RkProjectReportPlanControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void planOfAnUnknownReportingIsSavedWithItsAssistant() throws Exception {
        String tag = tag();
        // The opportunity id "r" + tag has no matching row, yet the save must still return 200.
        postJson("/api/project/RkProjectReportPlan", "{\"opportunityId\":\"r" + tag + "\",\"planDescription\":\"计划" + tag + "\",\"assistantsUser\":\"manager\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The assistant given in the form must be stored unchanged.
        assertEquals("manager", jdbcTemplate.queryForObject("SELECT ASSISTANTS_USER FROM rk_project_report_plan WHERE OPPORTUNITY_ID = ?", String.class, "r" + tag));
    }
}
