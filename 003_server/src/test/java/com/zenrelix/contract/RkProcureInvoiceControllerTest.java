/*
 * Tests registering purchase invoices through RkProcureInvoice. Invoices are posted against
 * contracts seeded in rk_procure_manage, then found again through rk_procure_invoice_relation.
 * Cancellation is checked two ways: through ENABLE_MARK, and through the contract's
 * ACCUMULATE_INVOICE_AMOUNT, including after the invoice was moved to another contract. The last
 * test checks that filtering by code lists no invoice when no relation row exists.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购发票登记：暂存后挂在采购合同下，状态为已登记，编号按发票编码规则生成；不带明细的发票可作废
 */
class RkProcureInvoiceControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void invoiceIsListedUnderProcure() throws Exception {
        String procureId = "i" + tag();
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_STATUS) VALUES (?, ?, 'execute')", procureId, "采购" + procureId);
        // One detail line and an amount of 100 are posted with status 0.
        postJson("/api/contract/RkProcureInvoice", "{\"procureId\":\"" + procureId + "\",\"invoiceAmount\":100,\"attachmentList\":[],"
                + "\"invoiceDetailList\":[{\"invoiceDetailName\":\"硬盘\",\"number\":2}],\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkProcureInvoice/getInvoiceListByProcureId/" + procureId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].invoiceCode").value(startsWith("FP")))
                .andExpect(jsonPath("$.data[0].invoiceStatus").value("已登记"));
    }

    @Test
    void invoiceWithoutDetailsIsCancelled() throws Exception {
        String procureId = "i" + tag();
        // The accumulated invoice amount is seeded as 100 so that there is something for a
        // cancellation to take off.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_STATUS, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, ?, 'execute', 100)",
                procureId, "采购" + procureId);
        postJson("/api/contract/RkProcureInvoice", "{\"procureId\":\"" + procureId + "\",\"invoiceAmount\":100,\"attachmentList\":[],\"invoiceDetailList\":[],\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The invoice ID is read from the relation table because the POST reply is not parsed.
        String id = jdbcTemplate.queryForObject("SELECT INVOICE_ID FROM rk_procure_invoice_relation WHERE PROCURE_ID = ?", String.class, procureId);
        // The cancel endpoint takes the invoice ID from the path and is sent an empty body.
        putJson("/api/contract/RkProcureInvoice/invoiceCancel/" + id, "")
                .andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT ENABLE_MARK FROM rk_procure_invoice WHERE ID = ?", String.class, id)).isEqualTo("cancel");
    }

    @Test
    void updatedInvoiceIsCancelledOnceAgainstItsNewProcure() throws Exception {
        String oldProcure = "i" + tag();
        String newProcure = "i" + tag();
        // Both contracts start with an accumulated amount of 100, inserted in one multi-row
        // statement.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_STATUS, ACCUMULATE_INVOICE_AMOUNT) VALUES (?, 'a', 'execute', 100), (?, 'b', 'execute', 100)",
                oldProcure, newProcure);
        postJson("/api/contract/RkProcureInvoice", "{\"procureId\":\"" + oldProcure + "\",\"invoiceAmount\":100,\"attachmentList\":[],\"invoiceDetailList\":[],\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        String id = jdbcTemplate.queryForObject("SELECT INVOICE_ID FROM rk_procure_invoice_relation WHERE PROCURE_ID = ?", String.class, oldProcure);
        // The PUT moves the invoice from oldProcure to newProcure.
        putJson("/api/contract/RkProcureInvoice/" + id, "{\"procureId\":\"" + newProcure + "\",\"invoiceAmount\":100,\"attachmentList\":[],\"invoiceDetailList\":[],\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        putJson("/api/contract/RkProcureInvoice/invoiceCancel/" + id, "").andExpect(jsonPath("$.code").value(200));
        // The second cancel is sent without checking its reply code. Only its effect on the
        // amounts counts: oldProcure stays at 100 and newProcure ends at 0. That is a single
        // deduction of 100 (100 − 100 = 0), not −100, and it is made only against the contract the
        // invoice now belongs to.
        putJson("/api/contract/RkProcureInvoice/invoiceCancel/" + id, "");
        assertThat(jdbcTemplate.queryForObject("SELECT ACCUMULATE_INVOICE_AMOUNT FROM rk_procure_manage WHERE ID = ?", BigDecimal.class, oldProcure)).isEqualByComparingTo("100");
        assertThat(jdbcTemplate.queryForObject("SELECT ACCUMULATE_INVOICE_AMOUNT FROM rk_procure_manage WHERE ID = ?", BigDecimal.class, newProcure)).isEqualByComparingTo("0");
    }

    @Test
    void procureCodeWithoutInvoicesListsNone() throws Exception {
        String code = "CG" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_CODE) VALUES (?, ?)", code, code);
        // The invoice gets the same ID as the contract row and is marked complete, but no relation
        // row links the two. The procureCode filter must still list nothing.
        jdbcTemplate.update("INSERT INTO rk_procure_invoice (ID, INVOICE_CODE, APPLY_DATE, ENABLE_MARK) VALUES (?, ?, '2999-01-01', 'complete')", code, "FP" + code);
        String list = "{\"currentPage\":1,\"pageSize\":20,\"procureCode\":\"" + code + "\"}";
        postJson("/api/contract/RkProcureInvoice/getList", list).andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
