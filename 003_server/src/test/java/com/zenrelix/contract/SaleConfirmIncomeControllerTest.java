package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 收入确认：确认金额累计到项目上，未满应确认收入为确认中，满额为已确认；修改确认金额时项目的累计随之改变
 */
class SaleConfirmIncomeControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void confirmationsAddUpToProjectStatus() throws Exception {
        String projectId = "ci" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, sure_income, COMPANY_ID) VALUES (?, ?, 100, '1')",
                projectId, "项目" + projectId);
        postJson("/api/contract/SaleConfirmIncome", "{\"projectId\":\"" + projectId + "\",\"confirmAmount\":40}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("confirming", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        postJson("/api/contract/SaleConfirmIncome", "{\"projectId\":\"" + projectId + "\",\"confirmAmount\":60}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("confirmed", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        assertEquals(0, jdbcTemplate.queryForObject(
                "SELECT ALL_CONFIRM_INCOME FROM rk_contract_project WHERE ID = ?", java.math.BigDecimal.class, projectId)
                .compareTo(new java.math.BigDecimal("100")));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM sale_confirm_income WHERE PROJECT_ID = ? AND CONFIRM_AMOUNT = 60", String.class, projectId);
        putJson("/api/contract/SaleConfirmIncome/" + id, "{\"id\":\"" + id + "\",\"projectId\":\"" + projectId + "\",\"confirmAmount\":30}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("confirming", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        assertEquals(0, jdbcTemplate.queryForObject(
                "SELECT ALL_CONFIRM_INCOME FROM rk_contract_project WHERE ID = ?", java.math.BigDecimal.class, projectId)
                .compareTo(new java.math.BigDecimal("70")));
    }
}
