/*
 * Tests cancelling a purchase contract over the HTTP helpers inherited from JobTest. Each test
 * first writes rows straight into the tables with JdbcTemplate, then calls an endpoint, then reads
 * the tables back to check what the server did. The first test cancels a contract that is
 * executing and checks both its new status and the list. The other two call the cancel PUT on a
 * contract row, once with status 0 and once with status 1, and compare what gets stored with what
 * gets started in flow_task.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同作废：申请后合同进入作废中，作废记录与原合同同在列表中
 */
class RkProcureCancelControllerTest extends JobTest {

    /**
     * Used both to seed rows before a request and to check the database afterwards, without going
     * through the API.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void cancelPutsProcureIntoCanceling() throws Exception {
        String procureId = "c" + tag();
        String name = "作废" + procureId;
        // The contract is seeded in both contract tables under one ID and one name, each in status
        // 'execute'. The assertion further down reads the status from the rk_procure_manage copy.
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_STATUS) VALUES (?, ?, 'execute')", procureId, name);
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_STATUS) VALUES (?, ?, 'execute')", procureId, name);
        postJson("/api/contract/RkProcureCancel", "{\"procureId\":\"" + procureId + "\",\"procureName\":\"" + name
                + "\",\"projectList\":{\"id\":\"p\"},\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT PROCURE_STATUS FROM rk_procure_manage WHERE ID = ?", String.class, procureId)).isEqualTo("canceling");
        // The list is filtered by the unique name, so both rows it returns belong to this test:
        // the cancellation record and a second row with the same name.
        postJson("/api/contract/RkProcureCancel/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(2));
    }

    @Test
    void cancelStoresTheSubmittedForm() throws Exception {
        String id = "c" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_TYPE) VALUES (?, '作废', '1')", id);
        // The body carries procureId "x", yet the stamp type is stored on the row named by the
        // path ID. So the path, not the body, picks the row to update.
        putJson("/api/contract/RkProcureCancel/cancel/" + id, "{\"procureId\":\"x\",\"stampType\":\"s" + id + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT STAMP_TYPE FROM rk_contract_procure WHERE ID = ?", String.class, id)).isEqualTo("s" + id);
    }

    @Test
    void cancelWithSubmitStatusStartsTheApproval() throws Exception {
        String id = "c" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_TYPE) VALUES (?, '作废', '1')", id);
        // With status 1 the call must reply with the submit message and leave a flow_task row
        // whose PROCESS_ID is the path ID and whose STATUS is 1. With status 0, as in the test
        // above, it only stores the form.
        putJson("/api/contract/RkProcureCancel/cancel/" + id, "{\"procureId\":\"x\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("提交成功，请耐心等待"));
        assertThat(jdbcTemplate.queryForObject("SELECT STATUS FROM flow_task WHERE PROCESS_ID = ?", Integer.class, id)).isEqualTo(1);
    }
}
