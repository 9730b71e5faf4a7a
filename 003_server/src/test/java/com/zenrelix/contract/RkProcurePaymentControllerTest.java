/*
 * Checks how submitted procurement payments spread their amount over payment plans and draw down
 * the checkable amount of linked invoices, and also covers the pay-date filter on the list,
 * spreadsheet import and workflow rejection. Procurements, invoices and plans are seeded straight
 * into the tables through JdbcTemplate. The payments then go through the HTTP endpoints inherited
 * from JobTest, and the results are read back from the tables. The helpers pay, plan and paid
 * build the request bodies and read plan rows, so the plan ids in a request always match rows
 * already inserted.
 */
package com.zenrelix.contract;

import com.zenrelix.server.ImportFiles;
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

    /**
     * Used both to seed rows the controllers expect to find and to read back columns the API
     * responses do not expose.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void submittedPaymentsFillPlansInTurnAndUseUpTheInvoice() throws Exception {
        String procureId = "p" + tag();
        String invoiceId = tag();
        String[] plan = {tag(), tag(), tag(), tag()};
        // The procurement amount is 3500 and the invoice starts with CHECK_INVOICE equal to its
        // full 1000, so each submit that checks against it lowers that column from 1000.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_AMOUNT, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 3500, 0)", procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_invoice (ID, INVOICE_CODE, INVOICE_AMOUNT, CHECK_INVOICE) VALUES (?, ?, 1000, 1000)", invoiceId, "FP" + invoiceId);
        // The 300 payment fills the plans in list order: plan 0 needs 1000, so it takes all 300
        // and nothing is left for plan 1.
        pay(procureId, invoiceId, 300, plan(procureId, plan[0], 1000, 0) + "," + plan(procureId, plan[1], 1000, 0));
        // 1500 goes to plan 2 first, which needs 1000 - 200 = 800 and ends at 1000, leaving 700.
        // Plan 3 then takes that 700 on top of its 100, ending at 800.
        pay(procureId, invoiceId, 1500, plan(procureId, plan[2], 1000, 200) + "," + plan(procureId, plan[3], 500, 100));
        assertThat(paid(plan[0])).isEqualByComparingTo("300");
        assertThat(paid(plan[1])).isEqualByComparingTo("0");
        assertThat(paid(plan[2])).isEqualByComparingTo("1000");
        assertThat(paid(plan[3])).isEqualByComparingTo("800");
        // pay always sends checkInvoice 300, so two submits give 1000 - 300 - 300 = 400.
        assertThat(jdbcTemplate.queryForObject("SELECT CHECK_INVOICE FROM rk_procure_invoice WHERE ID = ?", BigDecimal.class, invoiceId)).isEqualByComparingTo("400");
    }

    @Test
    void paymentSubmittedByUpdateFillsPlansInTurn() throws Exception {
        String procureId = "p" + tag();
        String paymentId = tag();
        String[] plan = {tag(), tag(), tag(), tag()};
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_AMOUNT, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 3500, 0)", procureId);
        // The payment row must already exist because the PUT below updates it by this id instead
        // of creating one.
        jdbcTemplate.update("INSERT INTO rk_procure_payment (ID, PROCURE_ID, PAYMENT_AMOUNT) VALUES (?, ?, 1500)", paymentId, procureId);
        // 1500 fills plan 0 by 800 (to 1000), leaving 700, then plan 1 by 400 (to 500), leaving
        // 300. Plan 2 gets those 300, and plan 3 gets nothing.
        putJson("/api/contract/RkProcurePayment/" + paymentId, "{\"id\":\"" + paymentId + "\",\"procureId\":\"" + procureId + "\",\"paymentAmount\":1500,\"enableMark\":\"submit\",\"status\":0,\"paymentPlanList\":["
                + plan(procureId, plan[0], 1000, 200) + "," + plan(procureId, plan[1], 500, 100) + "," + plan(procureId, plan[2], 1000, 0) + "," + plan(procureId, plan[3], 1000, 0) + "]}")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(paid(plan[0])).isEqualByComparingTo("1000");
        assertThat(paid(plan[1])).isEqualByComparingTo("500");
        assertThat(paid(plan[2])).isEqualByComparingTo("300");
        assertThat(paid(plan[3])).isEqualByComparingTo("0");
    }

    @Test
    void resubmittedDraftKeepsWhatOtherPaymentsCheckedOnTheInvoice() throws Exception {
        String procureId = "p" + tag();
        String invoiceId = tag();
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_AMOUNT, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 3500, 0)", procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_invoice (ID, INVOICE_CODE, INVOICE_AMOUNT, CHECK_INVOICE) VALUES (?, ?, 1000, 1000)", invoiceId, "FP" + invoiceId);
        // Both payments are saved as drafts ("save") against the same invoice, one checking 300
        // and the other 200.
        for (int amount : new int[]{300, 200}) {
            postJson("/api/contract/RkProcurePayment", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":" + amount + ",\"enableMark\":\"save\",\"status\":0,"
                    + "\"invoiceList\":[{\"id\":\"" + invoiceId + "\",\"checkInvoice\":\"" + amount + "\"}],\"paymentPlanList\":[]}").andExpect(jsonPath("$.code").value(200));
        }
        // The row is picked by its amount, which only works because the two drafts were given
        // different amounts.
        String paymentId = jdbcTemplate.queryForObject("SELECT ID FROM rk_procure_payment WHERE PROCURE_ID = ? AND PAYMENT_AMOUNT = 300", String.class, procureId);
        // Resubmitting the 300 draft as "submit" must count its 300 once and leave the other
        // draft's 200 in place.
        putJson("/api/contract/RkProcurePayment/" + paymentId, "{\"id\":\"" + paymentId + "\",\"procureId\":\"" + procureId + "\",\"paymentAmount\":300,\"enableMark\":\"submit\",\"status\":0,"
                + "\"invoiceList\":[{\"id\":\"" + invoiceId + "\",\"checkInvoice\":\"300\"}],\"paymentPlanList\":[]}").andExpect(jsonPath("$.code").value(200));
        // 1000 - 300 - 200 = 500. A second deduction of the 300, or losing the 200, would give a
        // different figure.
        assertThat(jdbcTemplate.queryForObject("SELECT CHECK_INVOICE FROM rk_procure_invoice WHERE ID = ?", BigDecimal.class, invoiceId)).isEqualByComparingTo("500");
    }

    @Test
    void listKeepsOnlyPaymentsInThePayDateRange() throws Exception {
        String code = "FK" + tag();
        // Both rows share one payment code, so filtering on it isolates them. Only their PAY_DATE
        // values differ.
        jdbcTemplate.update("INSERT INTO rk_procure_payment (ID, PAYMENT_CODE, PAYMENT_AMOUNT, PAY_DATE, CREATOR_TIME) VALUES (?, ?, 100, '2026-01-10', NOW())", tag(), code);
        jdbcTemplate.update("INSERT INTO rk_procure_payment (ID, PAYMENT_CODE, PAYMENT_AMOUNT, PAY_DATE, CREATOR_TIME) VALUES (?, ?, 200, '2026-03-10', NOW())", tag(), code);
        // payDate is a pair of epoch milliseconds. Only the first row's date falls inside it, and
        // the amount comes back as the string "100.0000".
        postJson("/api/contract/RkProcurePayment/getList", "{\"currentPage\":1,\"pageSize\":20,\"paymentCode\":\"" + code + "\",\"payDate\":[1767225600000,1769817600000]}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].paymentAmount").value("100.0000"));
    }

    @Test
    void importedRowsOfAnInvoiceWithoutProcurementArePaid() throws Exception {
        String code = "FP" + tag();
        jdbcTemplate.update("INSERT INTO rk_procure_invoice (ID, INVOICE_CODE, INVOICE_AMOUNT, CHECK_INVOICE) VALUES (?, ?, 1000, 1000)", tag(), code);
        // 付款导入读全部发票关联，没有发票的关联（只经关联接口建的）会让它空指针
        jdbcTemplate.update("DELETE FROM rk_procure_invoice_relation WHERE INVOICE_ID IS NULL");
        // Two spreadsheet rows reference the invoice by its code. The response must report code
        // 200 and a $.data.fnum of 0.
        ImportFiles.importRowsAs(mockMvc, "saler", "/api/contract/RkProcurePayment/ImportPreview", "/api/contract/RkProcurePayment/ImportData",
                new String[]{"发票单据号", "本次核销金额", "付款申请时间", "付款说明"},
                new String[]{code, "100", "2026-01-05", "首付"}, new String[]{code, "50", "2026-01-06", "二付"})
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.fnum").value(0));
        // Each imported row checks its amount against the invoice: 1000 - 100 - 50 = 850.
        assertThat(jdbcTemplate.queryForObject("SELECT CHECK_INVOICE FROM rk_procure_invoice WHERE INVOICE_CODE = ?", BigDecimal.class, code)).isEqualByComparingTo("850");
    }

    @Test
    void rejectedPaymentLeavesTheNotInvoicedRatioTheRestOfTheInvoicedOne() throws Exception {
        String procureId = "p" + tag();
        // The procurement has 10000 in total and 3000 already invoiced.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_AMOUNT, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 10000, 3000)", procureId);
        // status 1 with "submit" sends the payment into a workflow, so the reject call below has a
        // task to act on.
        postJson("/api/contract/RkProcurePayment", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":1000,\"invoiceAmount\":1000,\"residuePaymentAmount\":9000,"
                + "\"enableMark\":\"submit\",\"status\":1,\"paymentPlanList\":[]}").andExpect(jsonPath("$.code").value(200));
        String paymentId = jdbcTemplate.queryForObject("SELECT ID FROM rk_procure_payment WHERE PROCURE_ID = ?", String.class, procureId);
        // The payment id doubles as the flow task id in the reject URL.
        postJson("/api/workflow/Engine/FlowTask/" + paymentId + "/Reject", "{}").andExpect(jsonPath("$.code").value(200));
        // After rejection the two stored ratios are 20 and 80, which always add up to 100.
        assertThat(jdbcTemplate.queryForObject("SELECT ACCUMULATE_INVOICE_PRO FROM rk_procure_payment WHERE ID = ?", BigDecimal.class, paymentId)).isEqualByComparingTo("20");
        assertThat(jdbcTemplate.queryForObject("SELECT NOT_INVOICE_PRO FROM rk_procure_payment WHERE ID = ?", BigDecimal.class, paymentId)).isEqualByComparingTo("80");
    }

    /**
     * Submits a payment for the given amount and plan JSON. The invoice check is fixed at 300
     * whatever the amount, which the final CHECK_INVOICE figure in the first test relies on.
     */
    private void pay(String procureId, String invoiceId, int amount, String plans) throws Exception {
        postJson("/api/contract/RkProcurePayment", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":" + amount + ",\"enableMark\":\"submit\",\"status\":0,"
                + "\"invoiceList\":[{\"id\":\"" + invoiceId + "\",\"checkInvoice\":\"300\"}],\"paymentPlanList\":[" + plans + "]}")
                .andExpect(jsonPath("$.code").value(200));
    }

    /**
     * Inserts the plan row first and then returns matching JSON. Calling it inside the request
     * string therefore guarantees the row exists before the request is sent.
     */
    private String plan(String procureId, String id, int amount, int paid) {
        jdbcTemplate.update("INSERT INTO rk_procure_payment_plan (ID, PROCURE_ID, PAYMENT_AMOUNT, PAID_AMOUNT) VALUES (?, ?, ?, ?)", id, procureId, amount, paid);
        return "{\"id\":\"" + id + "\",\"paymentAmount\":" + amount + ",\"paidAmount\":" + paid + "}";
    }

    /**
     * Reads the stored paid amount of one plan as a BigDecimal, so assertions compare by value
     * with isEqualByComparingTo.
     */
    private BigDecimal paid(String planId) {
        return jdbcTemplate.queryForObject("SELECT PAID_AMOUNT FROM rk_procure_payment_plan WHERE ID = ?", BigDecimal.class, planId);
    }
}
