/*
 * Runs two flows against seeded organisation and role data and checks the outcome in the database
 * with JdbcTemplate. In the first, a reporting carrying a business code is saved and transferred
 * to another user. In the second, an after-sales repair is created and approved, and its
 * notification rows are inspected.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 种子组织与角色：按商机编号建的报备转移给小组里的销售；无负责人的维修单审核通过后通知售后维修专员
 */
class SeedJobsTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void reportingWithBusinessNumberIsTransferred() throws Exception {
        String id = "rp" + tag();
        // The id built here is sent as primaryCodeName and, prefixed with SJ, as primaryCode. The
        // transfer and the row query below both address the reporting by this same value.
        postJson("/api/visit/RkProjectReporting", "{\"reportingProject\":\"报备" + id + "\",\"customerName\":\"客户\",\"reportingType\":1,"
                + "\"attachmentList\":[],\"primaryCode\":\"SJ" + id + "\",\"primaryCodeName\":\"" + id + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/RkProjectReporting/transfer", "{\"reportingId\":\"" + id + "\",\"userId\":\"saler\",\"description\":\"转移\"}")
                .andExpect(jsonPath("$.code").value(200));
        // After the transfer, the creator must be saler and the two department columns must hold
        // exactly 337 and 100,1,337,338.
        assertThat(jdbcTemplate.queryForMap("SELECT CREATOR_USER_ID, DEPARTMENT_ONE, DEPARTMENT_TREE FROM rk_project_reporting WHERE ID = ?", id))
                .containsEntry("CREATOR_USER_ID", "saler").containsEntry("DEPARTMENT_ONE", "337").containsEntry("DEPARTMENT_TREE", "100,1,337,338");
    }

    @Test
    void repairWithoutExplainerIsApproved() throws Exception {
        String tag = tag();
        // The repair names no handling user, and its one detail line has a hardware name, type,
        // amount and a returnTime in epoch milliseconds.
        postJson("/api/visit/AfterSalesRepair", "{\"projectName\":\"维修" + tag + "\",\"priority\":\"1\",\"describes\":\"坏了\","
                + "\"afterSalesRepairDetailList\":[{\"hardwareName\":\"硬盘\",\"type\":\"1\",\"amount\":\"1\",\"returnTime\":1767225600000}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The repair's id is looked up by its tagged project name, since the create response is
        // not read.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM after_sales_repair WHERE PROJECT_NAME = ?", String.class, "维修" + tag);
        postJson("/api/visit/AfterSalesRepair/approve", "{\"id\":\"" + id + "\",\"type\":\"consent\"}")
                .andExpect(jsonPath("$.msg").value("审核通过"));
        // containsExactly requires exactly one message whose PC_URL ends with this repair's link,
        // and its recipient must be manager.
        assertThat(jdbcTemplate.queryForList("SELECT TO_USER_ID FROM base_message WHERE PC_URL LIKE ?", String.class, "%maintainFine?id=" + id))
                .containsExactly("manager");
    }
}
