/*
 * Inserts one contract row for a fresh agent whose CUSTOMER_IDS holds two comma-separated ids. It
 * then calls the have-contract query for that agent and expects the two ids back as separate list
 * items, in any order.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 用户相关查询：代理商在本公司已签合同的客户，逐个拆开返回
 */
class UserInfoControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void customersOfAgentContractsAreSplit() throws Exception {
        String agentId = "ag" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract (ID, COMPANY_ID, ENABLE_MARK, AGENT_IDS, CUSTOMER_IDS) VALUES (?, '1', 'execute', ?, ?)",
                "ct" + agentId, agentId, "cuA" + agentId + ",cuB" + agentId);
        // containsInAnyOrder requires exactly these two elements, so one unsplit string or any
        // extra id fails the test.
        getPath("/api/contract/user/getHaveContract?agentId=" + agentId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value(containsInAnyOrder("cuA" + agentId, "cuB" + agentId)));
    }
}
