/*
 * Tests changing a purchase contract. A change is posted for a contract seeded in both contract
 * tables, then read back through the change list and through the rk_procure_change and
 * rk_procure_change_relation tables. The second test shows that a change is created by POST and
 * edited by PUT on its own ID. The ID of the new change is found through the relation table,
 * because the POST response is not read.
 */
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
        // Only the rk_procure_manage row gets a PROCURE_CODE. The listing below must still return
        // "CG" + ID as the change's procureCode, so the code is taken from this table.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_CODE, PROCURE_STATUS) VALUES (?, ?, ?, 'execute')",
                procureId, "原名", "CG" + procureId);
        // The body posts a new name while the seeded rows keep "原名". The list check then expects
        // "新名", which proves the change stores its own copy of the form.
        postJson("/api/contract/RkProcureChange", "{\"procureId\":\"" + procureId + "\",\"procureName\":\"新名\",\"enableMark\":\"submit\","
                + "\"projectList\":{\"id\":\"p\"},\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT PROCURE_STATUS FROM rk_procure_manage WHERE ID = ?", String.class, procureId)).isEqualTo("changing");
        // This endpoint returns a plain array under data, not a paged object, so the length is
        // checked on $.data itself.
        getPath("/api/contract/RkProcureChange/getListByProcureId/" + procureId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].procureName").value("新名"))
                .andExpect(jsonPath("$.data[0].procureCode").value("CG" + procureId));
    }

    @Test
    void changeKeepsItsPaymentsAndUpdatesItsOwnRow() throws Exception {
        String procureId = "g" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_STATUS) VALUES (?, ?, 'execute')", procureId, "原名");
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_STATUS) VALUES (?, ?, 'execute')", procureId, "原名");
        postJson("/api/contract/RkProcureChange", "{\"procureId\":\"" + procureId + "\",\"procureName\":\"新名\",\"enableMark\":\"submit\","
                + "\"projectList\":{\"id\":\"p\"},\"status\":0,\"paymentMethodList\":[{\"paymentName\":\"预付款\",\"paymentAmount\":10}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The POST reply is not parsed. Instead the change ID is read from the relation row that
        // links the change to this contract, which assumes exactly one such row exists.
        String changeId = jdbcTemplate.queryForObject("SELECT CHANGE_ID FROM rk_procure_change_relation WHERE PROCURE_ID = ?", String.class, procureId);
        // 新建时的付款方式存进变更单
        assertThat(jdbcTemplate.queryForObject("SELECT PAYMENT_JSON FROM rk_procure_change WHERE ID = ?", String.class, changeId)).contains("预付款");
        // 表单不带 id 时改的是路径上的变更单
        putJson("/api/contract/RkProcureChange/" + changeId, "{\"procureId\":\"" + procureId + "\",\"procureName\":\"再改\",\"enableMark\":\"submit\","
                + "\"attachmentList\":[],\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The rename is checked in rk_procure_change itself, not through a list endpoint, so it
        // confirms that the PUT wrote to the stored row.
        assertThat(jdbcTemplate.queryForObject("SELECT PROCURE_NAME FROM rk_procure_change WHERE ID = ?", String.class, changeId)).isEqualTo("再改");
    }
}
