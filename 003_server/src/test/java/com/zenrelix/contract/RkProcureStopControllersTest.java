/*
 * Checks that the break and termination endpoints refuse a form whose payment amount field is
 * non-zero, returning 400 with a specific message. It also checks that a termination PUT writes
 * the submitted stamp type onto an existing procurement contract row. Only the termination test
 * seeds data. The refusal test sends procureId "x" without inserting any procurement row.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同中止、终止：已关联付款的合同不能中止或终止
 */
class RkProcureStopControllersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void paidProcureCannotBeBrokenOrTerminated() throws Exception {
        // accumulatePaymentAmount 10 is enough for a break to be refused with code 400 and the
        // "already linked to payment" message.
        postJson("/api/contract/RkProcureBreak", "{\"procureId\":\"x\",\"accumulatePaymentAmount\":10,\"projectList\":{\"id\":\"p\"}}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("该合同已经关联付款，不能中止"));
        // For termination the refusal is triggered by notPaymentAmount 10 and carries its own
        // message.
        postJson("/api/contract/RkProcureTermination", "{\"procureId\":\"x\",\"notPaymentAmount\":10,\"projectList\":{\"id\":\"p\"}}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("该合同已经关联付款，不能终止"));
    }

    @Test
    void terminationStoresTheSubmittedForm() throws Exception {
        String id = "t" + tag();
        // The contract row must exist so the PUT can update it by id, and stampType carries the id
        // so the read-back is unambiguous.
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_TYPE) VALUES (?, '终止', '1')", id);
        putJson("/api/contract/RkProcureTermination/termination/" + id, "{\"procureId\":\"x\",\"stampType\":\"s" + id + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT STAMP_TYPE FROM rk_contract_procure WHERE ID = ?", String.class, id)).isEqualTo("s" + id);
    }
}
