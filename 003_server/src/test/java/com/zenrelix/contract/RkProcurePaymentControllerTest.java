package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购付款：提交时付款金额按顺序摊到付款计划上，关联发票的可核销金额逐次扣减
 */
class RkProcurePaymentControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void submittedPaymentsFillPlansInTurnAndUseUpTheInvoice() throws Exception {
        String procureId = "p" + tag();
        String invoiceId = tag();
        String[] plan = {tag(), tag(), tag(), tag()};
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_AMOUNT, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 3500, 0)", procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_invoice (ID, INVOICE_CODE, INVOICE_AMOUNT, CHECK_INVOICE) VALUES (?, ?, 1000, 1000)", invoiceId, "FP" + invoiceId);
        pay(procureId, invoiceId, 300, plan(procureId, plan[0], 1000, 0) + "," + plan(procureId, plan[1], 1000, 0));
        pay(procureId, invoiceId, 1500, plan(procureId, plan[2], 1000, 200) + "," + plan(procureId, plan[3], 500, 100));
        assertThat(paid(plan[0])).isEqualByComparingTo("300");
        assertThat(paid(plan[1])).isEqualByComparingTo("0");
        assertThat(paid(plan[2])).isEqualByComparingTo("1000");
        assertThat(paid(plan[3])).isEqualByComparingTo("800");
        assertThat(jdbcTemplate.queryForObject("SELECT CHECK_INVOICE FROM rk_procure_invoice WHERE ID = ?", BigDecimal.class, invoiceId)).isEqualByComparingTo("400");
    }

    @Test
    void paymentSubmittedByUpdateFillsPlansInTurn() throws Exception {
        String procureId = "p" + tag();
        String paymentId = tag();
        String[] plan = {tag(), tag(), tag(), tag()};
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_AMOUNT, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 3500, 0)", procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_payment (ID, PROCURE_ID, PAYMENT_AMOUNT) VALUES (?, ?, 1500)", paymentId, procureId);
        putJson("/api/contract/RkProcurePayment/" + paymentId, "{\"id\":\"" + paymentId + "\",\"procureId\":\"" + procureId + "\",\"paymentAmount\":1500,\"enableMark\":\"submit\",\"status\":0,\"paymentPlanList\":["
                + plan(procureId, plan[0], 1000, 200) + "," + plan(procureId, plan[1], 500, 100) + "," + plan(procureId, plan[2], 1000, 0) + "," + plan(procureId, plan[3], 1000, 0) + "]}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(paid(plan[0])).isEqualByComparingTo("1000");
        assertThat(paid(plan[1])).isEqualByComparingTo("500");
        assertThat(paid(plan[2])).isEqualByComparingTo("300");
        assertThat(paid(plan[3])).isEqualByComparingTo("0");
    }

    private void pay(String procureId, String invoiceId, int amount, String plans) throws Exception {
        postJson("/api/contract/RkProcurePayment", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":" + amount + ",\"enableMark\":\"submit\",\"status\":0,"
                + "\"invoiceList\":[{\"id\":\"" + invoiceId + "\",\"checkInvoice\":\"300\"}],\"paymentPlanList\":[" + plans + "]}")
                .andExpect(jsonPath("$.code").value(200));
    }

    private String plan(String procureId, String id, int amount, int paid) {
        jdbcTemplate.update("INSERT INTO rk_procure_payment_plan (ID, PROCURE_ID, PAYMENT_AMOUNT, PAID_AMOUNT) VALUES (?, ?, ?, ?)", id, procureId, amount, paid);
        return "{\"id\":\"" + id + "\",\"paymentAmount\":" + amount + ",\"paidAmount\":" + paid + "}";
    }

    private BigDecimal paid(String planId) {
        return jdbcTemplate.queryForObject("SELECT PAID_AMOUNT FROM rk_procure_payment_plan WHERE ID = ?", BigDecimal.class, planId);
    }
}
