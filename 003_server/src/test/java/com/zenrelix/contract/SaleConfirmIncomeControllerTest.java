/*
 * Tests income confirmation on projects and contracts, checking totals and statuses in the
 * database after each call. A project with sure_income 100 goes to confirming, then confirmed as
 * confirmations add up. It drops back to confirming when one confirmation is lowered, and to
 * toBeConfirmed with a zero total when its only confirmation is deleted, even when the delete is
 * sent twice. A contract's total follows the last amount set on its confirmation. Voucher pushes
 * go to EcsStub, whose address is registered as ecs.url before the Spring context is built.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import com.zenrelix.stubs.EcsStub;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 收入确认：确认金额累计到项目上，未满应确认收入为确认中，满额为已确认；修改确认金额时项目的累计随之改变，删除时扣回；
 * 合同收入确认改金额时合同的累计随之改变；批量推送凭证时已推送的标为结束
 */
class SaleConfirmIncomeControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * 凭证推送到空闲端口上的财务系统替身
     */
    @DynamicPropertySource
    static void ecsUrl(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port; start returns the port actually bound, which
        // then forms the URL.
        int port = new EcsStub().start(0);
        registry.add("ecs.url", () -> "http://127.0.0.1:" + port);
    }

    @Test
    void confirmationsAddUpToProjectStatus() throws Exception {
        String projectId = "ci" + tag();
        // sure_income 100 is the amount to confirm against; confirmations of 40 and 60 below add
        // up to it.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, sure_income, COMPANY_ID) VALUES (?, ?, 100, '1')",
                projectId, "项目" + projectId);
        postJson("/api/contract/SaleConfirmIncome", "{\"projectId\":\"" + projectId + "\",\"confirmAmount\":40}")
                .andExpect(jsonPath("$.code").value(200));
        // 40 of 100 is below the target, so the project is confirming.
        assertEquals("confirming", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        postJson("/api/contract/SaleConfirmIncome", "{\"projectId\":\"" + projectId + "\",\"confirmAmount\":60}")
                .andExpect(jsonPath("$.code").value(200));
        // 40 + 60 = 100 reaches the target, so the status is confirmed.
        assertEquals("confirmed", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        // compareTo rather than equals, so a stored 100.00 still counts as 100.
        assertEquals(0, jdbcTemplate.queryForObject(
                "SELECT ALL_CONFIRM_INCOME FROM rk_contract_project WHERE ID = ?", java.math.BigDecimal.class, projectId)
                .compareTo(new java.math.BigDecimal("100")));
        // The 60 record is picked out by its amount, since the project has two confirmations.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM sale_confirm_income WHERE PROJECT_ID = ? AND CONFIRM_AMOUNT = 60", String.class, projectId);
        // Lowering 60 to 30 replaces the old amount rather than adding to it: 40 + 30 = 70, under
        // 100.
        putJson("/api/contract/SaleConfirmIncome/" + id, "{\"id\":\"" + id + "\",\"projectId\":\"" + projectId + "\",\"confirmAmount\":30}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("confirming", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        assertEquals(0, jdbcTemplate.queryForObject(
                "SELECT ALL_CONFIRM_INCOME FROM rk_contract_project WHERE ID = ?", java.math.BigDecimal.class, projectId)
                .compareTo(new java.math.BigDecimal("70")));
    }

    @Test
    void deletedConfirmationIsTakenOffProjectOnce() throws Exception {
        String projectId = "cd" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, sure_income, COMPANY_ID) VALUES (?, ?, 100, '1')",
                projectId, "项目" + projectId);
        // A single confirmation of the full 100, so deleting it should return the project to
        // nothing confirmed.
        postJson("/api/contract/SaleConfirmIncome", "{\"projectId\":\"" + projectId + "\",\"confirmAmount\":100}")
                .andExpect(jsonPath("$.code").value(200));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM sale_confirm_income WHERE PROJECT_ID = ?", String.class, projectId);
        deletePath("/api/contract/SaleConfirmIncome/" + id).andExpect(jsonPath("$.code").value(200));
        // The second delete of the same id still answers 200. The checks below show 100 was taken
        // off once: a total of 0, not −100, and the status back to toBeConfirmed.
        deletePath("/api/contract/SaleConfirmIncome/" + id).andExpect(jsonPath("$.code").value(200));
        assertEquals("toBeConfirmed", jdbcTemplate.queryForObject(
                "SELECT CONFIRM_INCOME_STATUS FROM rk_contract_project WHERE ID = ?", String.class, projectId));
        assertEquals(0, jdbcTemplate.queryForObject(
                "SELECT ALL_CONFIRM_INCOME FROM rk_contract_project WHERE ID = ?", java.math.BigDecimal.class, projectId).signum());
    }

    @Test
    void contractConfirmationChangeReplacesItsAmount() throws Exception {
        String contractId = "cc" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME, CONTRACT_AMOUNT) VALUES (?, ?, 1000)", contractId, "合同" + contractId);
        // The batch call creates the contract's confirmation record, whose id is then read back
        // through SQL by CONTRACT_ID.
        postJson("/api/contract/SaleConfirmIncome/contract/batchCreateConfirmRecords", "{\"contractIds\":[\"" + contractId + "\"]}")
                .andExpect(jsonPath("$.code").value(200));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM sale_confirm_income WHERE CONTRACT_ID = ?", String.class, contractId);
        // Two updates, 300 then 200, on the same record. The final contract total of 200 rather
        // than 500 shows each update replaces the amount.
        for (int amount : new int[]{300, 200}) {
            putJson("/api/contract/SaleConfirmIncome/contract/" + id, "{\"id\":\"" + id + "\",\"contractId\":\"" + contractId + "\",\"confirmAmount\":" + amount + "}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        assertEquals(0, jdbcTemplate.queryForObject("SELECT ALL_CONFIRM_INCOME FROM rk_contract WHERE ID = ?", java.math.BigDecimal.class, contractId)
                .compareTo(new java.math.BigDecimal("200")));
    }

    @Test
    void pushedVoucherStaysEndedWhenALaterOneFails() throws Exception {
        String tag = tag();
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME) VALUES (?, ?)", "cu" + tag, "客户" + tag);
        // 第二个合同缺公司，财务系统拒收它的凭证
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME, CONTRACT_CODE, CONTRACT_AMOUNT, COMPANY_ID, CUSTOMER_ID) VALUES (?, ?, ?, 1000, '1', ?), (?, ?, ?, 1000, NULL, ?)",
                "a" + tag, "合同a" + tag, "HTa" + tag, "cu" + tag, "b" + tag, "合同b" + tag, "HTb" + tag, "cu" + tag);
        // Creates one confirmation record per contract; the amounts are set to 100 directly in SQL
        // afterwards.
        postJson("/api/contract/SaleConfirmIncome/contract/batchCreateConfirmRecords", "{\"contractIds\":[\"a" + tag + "\",\"b" + tag + "\"]}")
                .andExpect(jsonPath("$.code").value(200));
        jdbcTemplate.update("UPDATE sale_confirm_income SET CONFIRM_AMOUNT = 100 WHERE CONTRACT_ID IN (?, ?)", "a" + tag, "b" + tag);
        String first = jdbcTemplate.queryForObject("SELECT ID FROM sale_confirm_income WHERE CONTRACT_ID = ?", String.class, "a" + tag);
        String second = jdbcTemplate.queryForObject("SELECT ID FROM sale_confirm_income WHERE CONTRACT_ID = ?", String.class, "b" + tag);
        // The push response is not checked. Only the first record, whose contract has company 1,
        // is asserted to be end after the second record's push fails.
        postJson("/api/contract/SaleConfirmIncome/batchPushVoucher", "{\"ids\":[\"" + first + "\",\"" + second + "\"]}");
        assertEquals("end", jdbcTemplate.queryForObject("SELECT CONFIRM_INCOME_STATUS FROM sale_confirm_income WHERE ID = ?", String.class, first));
    }
}
