package com.zenrelix.bonus;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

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
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME, COMPANY_ID, ENABLE_MARK, SALER_ID, DEPARTMENT, CONTRACT_AMOUNT, RETURN_RATIO) "
                + "VALUES (?, ?, '1', 'execute', 'saler', '338', 100000, 50)", contractId, "提成" + contractId);
        postJson("/api/bonus/SaleBonusAudit/accountBonus", "{\"contractId\":\"" + contractId + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\",\"userId\":\"saler\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].departmentOne").value("337"))
                .andExpect(jsonPath("$.data.list[0].payableAmount").value(12000.0));
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\",\"userId\":\"manager\"}")
                .andExpect(jsonPath("$.data.list[0].payableAmount").value(3000.0));
    }
}
