/*
 * Tests the endpoints for invoice detail lines. Rows are seeded by hand along the chain contract →
 * relation → invoice in rk_procure_invoice_manage → detail line. Listing by invoice must return
 * the nested invoice and contract data. Deleting one line must leave its sibling, and filtering by
 * the name of a contract with no relation row must return nothing.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购发票明细：按发票列出明细，带上发票抬头和所属采购合同；删除一条明细只删这一条
 */
class RkProcureInvoiceDetailRelControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void detailIsListedWithInvoiceAndProcure() throws Exception {
        String invoiceId = "f" + tag();
        String procureId = "c" + tag();
        // The four inserts build the whole chain the list joins through. The invoice lives in
        // rk_procure_invoice_manage, and the relation row links its ID to the contract. The detail
        // table uses lowercase column names.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME) VALUES (?, ?)", procureId, "采购" + procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_invoice_manage (ID, INVOICE_CODE) VALUES (?, ?)", invoiceId, "FP" + invoiceId);
        jdbcTemplate.update("INSERT INTO rk_procure_invoice_relation (ID, INVOICE_ID, PROCURE_ID) VALUES (?, ?, ?)", tag(), invoiceId, procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_invoice_detail_rel (id, invoice_id, invoice_detail_name) VALUES (?, ?, ?)", tag(), invoiceId, "硬盘");
        // The paged reply carries each line with its invoice nested under invoiceManage and its
        // contracts under procureInfoList. Here that means one line pointing back to the seeded
        // invoice code and contract name.
        postJson("/api/contract/RkProcureInvoiceDetailRel/getList", "{\"currentPage\":1,\"pageSize\":20,\"invoiceId\":\"" + invoiceId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].invoiceDetailName").value("硬盘"))
                .andExpect(jsonPath("$.data.list[0].invoiceManage.invoiceCode").value("FP" + invoiceId))
                .andExpect(jsonPath("$.data.list[0].procureInfoList[0].procureName").value("采购" + procureId));
    }

    @Test
    void deletingLineLeavesTheOtherLines() throws Exception {
        String invoiceId = "f" + tag();
        String lineId = tag();
        // Two lines are inserted under the same invoice in one statement, and only the first one's
        // ID is kept for the delete.
        jdbcTemplate.update("INSERT INTO rk_procure_invoice_detail_rel (id, invoice_id, invoice_detail_name) VALUES (?, ?, '硬盘'), (?, ?, '内存')",
                lineId, invoiceId, tag(), invoiceId);
        deletePath("/api/contract/RkProcureInvoiceDetailRel/" + lineId)
                .andExpect(jsonPath("$.code").value(200));
        // After the delete, exactly the other line must remain under the invoice, compared as a
        // one-element list.
        assertEquals(List.of("内存"), jdbcTemplate.queryForList(
                "SELECT invoice_detail_name FROM rk_procure_invoice_detail_rel WHERE invoice_id = ?", String.class, invoiceId));
    }

    @Test
    void procureWithoutInvoicesListsNoLines() throws Exception {
        String name = "采购" + tag();
        // This contract gets no relation row. Another relation row ties an invoice that has a
        // detail line to an unrelated contract ID. The name filter must therefore return zero rows
        // rather than fall back to listing that line.
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME) VALUES (?, ?)", tag(), name);
        String other = tag();
        jdbcTemplate.update("INSERT INTO rk_procure_invoice_relation (ID, INVOICE_ID, PROCURE_ID) VALUES (?, ?, ?)", tag(), other, tag());
        jdbcTemplate.update("INSERT INTO rk_procure_invoice_detail_rel (id, invoice_id, invoice_detail_name) VALUES (?, ?, '硬盘')", tag(), other);
        postJson("/api/contract/RkProcureInvoiceDetailRel/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
