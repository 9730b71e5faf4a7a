/*
 * Tests four kinds of records kept against a return plan: follow-ups, marks, saler changes and
 * tracking notes. newPlan inserts a plan with mark '0' and saler 'old', so the mark and saler
 * tests can see those values echoed back as beforeMark and beforeSaler while the plan row takes
 * the new value. The follow, mark and saler tests check both the list filtered by planId and the
 * plan row read through SQL. The mark and saler tests then update their record by id and read the
 * new description back. The tracking test posts against a bare tag with no plan row inserted.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 回款计划的跟进、标记、变更销售、跟踪：记录写入后按计划查询可见，标记与销售写回回款计划，标记与销售记录可修改
 */
class RkReturnPlanControllersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Inserts through SQL with company c1, mark '0' and saler 'old'. The returned id is the only
     * link the later requests carry.
     */
    private String newPlan() {
        String planId = "plan" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_return_plan (ID, COMPANY_ID, MARK, SALER_ID) VALUES (?, ?, ?, ?)",
                planId, "c1", "0", "old");
        return planId;
    }

    @Test
    void followIsListedByPlanAndCountedOnPlan() throws Exception {
        String planId = newPlan();
        postJson("/api/contract/RkReturnPlanFollow", "{\"planId\":\"" + planId + "\",\"communication\":\"已沟通\",\"isReceive\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkReturnPlanFollow/getList", "{\"currentPage\":1,\"pageSize\":20,\"planId\":\"" + planId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].communication").value("已沟通"));
        // One follow-up copies its communication text onto the plan and leaves FOLLOW_NUM at 1, on
        // a plan inserted with no follow count.
        assertEquals("已沟通", jdbcTemplate.queryForObject(
                "SELECT COMMUNICATION FROM rk_contract_return_plan WHERE ID = ?", String.class, planId));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT FOLLOW_NUM FROM rk_contract_return_plan WHERE ID = ?", Integer.class, planId));
    }

    @Test
    void markIsListedAndWrittenToPlan() throws Exception {
        String planId = newPlan();
        postJson("/api/contract/RkReturnPlanMark", "{\"planId\":\"" + planId + "\",\"mark\":\"2\",\"description\":\"重点\"}")
                .andExpect(jsonPath("$.code").value(200));
        // beforeMark "0" is the plan's mark as inserted by newPlan, recorded before the new mark 2
        // is written to the plan.
        postJson("/api/contract/RkReturnPlanMark/getList", "{\"currentPage\":1,\"pageSize\":20,\"planId\":\"" + planId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].mark").value("2"))
                .andExpect(jsonPath("$.data.list[0].beforeMark").value("0"));
        assertEquals("2", jdbcTemplate.queryForObject("SELECT MARK FROM rk_contract_return_plan WHERE ID = ?", String.class, planId));
        // queryForObject needs exactly one row, so this also asserts a single mark record exists
        // for the plan; zero or several rows would throw.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM rk_return_plan_mark WHERE PLAN_ID = ?", String.class, planId);
        // The update also changes the mark to 3, but only the description is checked afterwards.
        putJson("/api/contract/RkReturnPlanMark/" + id, "{\"planId\":\"" + planId + "\",\"mark\":\"3\",\"description\":\"改\"}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("改", jdbcTemplate.queryForObject("SELECT DESCRIPTION FROM rk_return_plan_mark WHERE ID = ?", String.class, id));
    }

    @Test
    void salerChangeIsListedAndWrittenToPlan() throws Exception {
        String planId = newPlan();
        postJson("/api/contract/RkReturnPlanSaler", "{\"planId\":\"" + planId + "\",\"salerId\":\"admin\",\"description\":\"交接\"}")
                .andExpect(jsonPath("$.code").value(200));
        // beforeSaler "old" is the saler newPlan stored, captured before admin replaces it on the
        // plan.
        postJson("/api/contract/RkReturnPlanSaler/getList", "{\"currentPage\":1,\"pageSize\":20,\"planId\":\"" + planId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].beforeSaler").value("old"));
        assertEquals("admin", jdbcTemplate.queryForObject("SELECT SALER_ID FROM rk_contract_return_plan WHERE ID = ?", String.class, planId));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM rk_return_plan_saler WHERE PLAN_ID = ?", String.class, planId);
        // salerId stays admin and only the description changes, so the plan's saler is not
        // affected by this update.
        putJson("/api/contract/RkReturnPlanSaler/" + id, "{\"planId\":\"" + planId + "\",\"salerId\":\"admin\",\"description\":\"改\"}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("改", jdbcTemplate.queryForObject("SELECT DESCRIPTION FROM rk_return_plan_saler WHERE ID = ?", String.class, id));
    }

    @Test
    void trackingIsListedByPlan() throws Exception {
        String tag = tag();
        // planId is the bare tag and no plan row exists for it; tracking is listed by that id
        // alone.
        postJson("/api/contract/RkReturnPlanTracking", "{\"planId\":\"" + tag + "\",\"notReturnReason\":\"资金紧张" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkReturnPlanTracking/getList", "{\"currentPage\":1,\"pageSize\":20,\"planId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].notReturnReason").value("资金紧张" + tag));
    }
}
