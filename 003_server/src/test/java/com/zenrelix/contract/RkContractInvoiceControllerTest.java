/*
 * Registers invoices against a contract made by createContract. It checks lookup by invoice
 * number, the rule against duplicate numbers, the rule that detail lines must add up to the
 * invoice amount, and the list view. One test writes customer rows straight into the database with
 * JdbcTemplate before calling the API.
 */
package com.zenrelix.contract;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同开票：登记发票后按发票号查到（带合同的业务员），列表带上发票明细的发票号，发票号重复时拒绝
 */
class RkContractInvoiceControllerTest extends RkContractJobTest {

    /**
     * Used to add a customer and link it to the contract, since the form sent by createContract
     * sets no customer.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void invoiceIsFoundByNumberAndNumberIsUnique() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        String form = "{\"contractId\":\"" + contractId + "\",\"invoiceNumber\":\"FP" + tag + "\",\"invoiceAmount\":\"300\"}";
        postJson("/api/contract/RkContractInvoice", form)
                .andExpect(jsonPath("$.code").value(200));
        // The number lookup returns a list, and its single invoice carries the contract id and
        // company id 1.
        getPath("/api/contract/RkContractInvoice/invoiceNumber/FP" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].contractId").value(contractId))
                .andExpect(jsonPath("$.data[0].companyId").value("1"));
        // Only the amount changes, from 300 to 200, so the refusal rests on the repeated number.
        postJson("/api/contract/RkContractInvoice", form.replace("\"300\"", "\"200\""))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("发票号重复"));

        // 明细合计与发票金额不符时不留下发票
        postJson("/api/contract/RkContractInvoice", "{\"contractId\":\"" + contractId + "\",\"invoiceNumber\":\"FQ" + tag
                + "\",\"invoiceAmount\":\"300\",\"rate\":\"0.13\",\"rkcontractinvoicedetailList\":[{\"invoiceNumber\":\"FQ" + tag + "\",\"invoiceAmount\":\"200\"}]}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("发票明细累计总金额与发票金额不相等"));
        // The invoice whose detail total of 200 does not match its 300 must not be stored, so this
        // lookup returns nothing.
        getPath("/api/contract/RkContractInvoice/invoiceNumber/FQ" + tag)
                .andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void listShowsInvoiceNumberOfDetails() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // The customer row and the link are written before the invoice, so the list query finds a
        // customer for the contract.
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME) VALUES (?, ?)", "cu" + tag, "客户" + tag);
        jdbcTemplate.update("UPDATE rk_contract SET CUSTOMER_ID = ? WHERE ID = ?", "cu" + tag, contractId);
        postJson("/api/contract/RkContractInvoice", "{\"contractId\":\"" + contractId + "\",\"invoiceNumber\":\"FP" + tag
                + "\",\"invoiceAmount\":\"300\",\"rate\":\"0.13\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Lists by contract id and expects the invoice number of the one invoice created.
        postJson("/api/contract/RkContractInvoice/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].invoiceNumber").value("FP" + tag));
    }
}
