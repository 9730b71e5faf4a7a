/*
 * Seeds contracts straight into rk_contract with JdbcTemplate and runs accountBonus for one
 * contract at a time. It then reads either the commission lines for one user or the
 * SALE_BONUS_SUMMARY row. The first test accounts a company 1 contract through postJson. The
 * others go through companyNineContract and accountAsCompanyNine, which create company 9 and its
 * accounting user and then account as that user.
 */
package com.zenrelix.bonus;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 提成核算：种子小组里的销售签的合同，核算出销售与其上级的提成明细，带上所在部门
 */
class SeedJobsTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void bonusOfSalerInTeamIsAccounted() throws Exception {
        String contractId = "bc" + tag();
        // Company 1, the saler user and department 338 are fixed values; only the id and name
        // carry the tag.
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME, COMPANY_ID, ENABLE_MARK, SALER_ID, DEPARTMENT, CONTRACT_AMOUNT, RETURN_RATIO) "
                + "VALUES (?, ?, '1', 'execute', 'saler', '338', 100000, 50)", contractId, "提成" + contractId);
        postJson("/api/bonus/SaleBonusAudit/accountBonus", "{\"contractId\":\"" + contractId + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Filtering by contract and user must give exactly one saler line, carrying the department
        // asserted as departmentOne; the manager line checked next holds 3000, a quarter of the
        // saler's 12000.
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\",\"userId\":\"saler\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].departmentOne").value("337"))
                .andExpect(jsonPath("$.data.list[0].payableAmount").value(12000.0));
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\",\"userId\":\"manager\"}")
                .andExpect(jsonPath("$.data.list[0].payableAmount").value(3000.0));
    }

    /**
     * 再核算时合同的提成汇总保留已有的调整与已发：实发 = 累计应发 + 调整，待发 = 实发 - 已发
     */
    @Test
    void reaccountingKeepsSummaryAdjustment() throws Exception {
        String contractId = companyNineContract(20000);
        accountAsCompanyNine(contractId);
        // Adjustment and paid amounts are written into the summary between the two runs, and the
        // second run must carry them over.
        jdbcTemplate.update("UPDATE SALE_BONUS_SUMMARY SET ADJUST_AMOUNT = 100, PAID_AMOUNT = 1000 WHERE CONTRACT_ID = ?", contractId);
        // Raising the return ratio to 100 changes the payable, so the second run's figures can
        // only come from a recalculation.
        jdbcTemplate.update("UPDATE rk_contract SET RETURN_RATIO = 100 WHERE ID = ?", contractId);
        accountAsCompanyNine(contractId);
        // 累计应发 100000 × (3% + 1.5%) = 4500，实发 4500 + 100，待发 4600 - 1000
        Map<String, Object> summary = jdbcTemplate.queryForMap("SELECT ACTUAL_AMOUNT, PENDING_AMOUNT FROM SALE_BONUS_SUMMARY WHERE CONTRACT_ID = ?", contractId);
        assertEquals(new BigDecimal("4600.0000"), summary.get("ACTUAL_AMOUNT"));
        assertEquals(new BigDecimal("3600.0000"), summary.get("PENDING_AMOUNT"));
    }

    /**
     * 公司 9 按毛利率分档：毛利率 10.5% 落在 10%-30% 一档，销售提成比例 3%
     */
    @Test
    void fractionalProfitRateFallsInItsBand() throws Exception {
        String contractId = companyNineContract(10500);
        accountAsCompanyNine(contractId);
        // 100000 × 3% × 回款 50% × 50% = 750
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\",\"userId\":\"saler\"}")
                .andExpect(jsonPath("$.data.list[0].payableAmount").value(750.0));
    }

    /**
     * 公司 9（按毛利率分档核算）销售管理部的合同：合同额 100000、回款 50%，销售 saler；公司 9 与其核算人 bonus9 随之建好
     */
    private String companyNineContract(int profit) {
        // INSERT IGNORE lets every test call this helper without failing on the organize and user
        // rows that an earlier call already created.
        jdbcTemplate.update("INSERT IGNORE INTO base_organize (ID, PARENT_ID, CATEGORY, FULL_NAME, SHORT_NAME, ORGANIZE_ID_TREE, ENABLED_MARK, DELETE_MARK) "
                + "VALUES ('9', '100', 'company', '示例四医疗', '示例四', '100,9', 1, 0)");
        jdbcTemplate.update("INSERT IGNORE INTO base_user (ID, REAL_NAME, ORGANIZE_ID) VALUES ('bonus9', '核算人', '9')");
        String contractId = "bc9" + tag();
        // profit is an amount against the contract amount of 100000, so 10500 gives the 10.5%
        // margin and 20000 gives 20%.
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME, COMPANY_ID, ENABLE_MARK, SALER_ID, DEPARTMENT, DEPARTMENT_TREE_NAME, CONTRACT_AMOUNT, PROFIT, RETURN_RATIO) "
                + "VALUES (?, ?, '9', 'execute', 'saler', '338', '销售管理部', 100000, ?, 50)", contractId, "提成" + contractId, profit);
        return contractId;
    }

    private void accountAsCompanyNine(String contractId) throws Exception {
        // The Authorization header bonus9 makes the accounting run as the user placed in organize
        // 9 above.
        mockMvc.perform(post("/api/bonus/SaleBonusAudit/accountBonus").header("Authorization", "bonus9")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"contractId\":\"" + contractId + "\"}"))
                .andExpect(jsonPath("$.code").value(200));
    }
}
