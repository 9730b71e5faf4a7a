package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同变更：申请后合同进入变更中，变更单挂在合同下并带上合同编号
 */
class RkProcureChangeControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void changeIsListedUnderProcure() throws Exception {
        String procureId = "g" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_STATUS) VALUES (?, ?, 'execute')", procureId, "原名");
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_CODE, PROCURE_STATUS) VALUES (?, ?, ?, 'execute')",
                procureId, "原名", "CG" + procureId);
        postJson("/api/contract/RkProcureChange", "{\"procureId\":\"" + procureId + "\",\"procureName\":\"新名\",\"enableMark\":\"submit\","
                + "\"projectList\":{\"id\":\"p\"},\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT PROCURE_STATUS FROM rk_procure_manage WHERE ID = ?", String.class, procureId)).isEqualTo("changing");
        getPath("/api/contract/RkProcureChange/getListByProcureId/" + procureId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].procureName").value("新名"))
                .andExpect(jsonPath("$.data[0].procureCode").value("CG" + procureId));
    }
}
