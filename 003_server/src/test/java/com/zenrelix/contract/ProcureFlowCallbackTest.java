/*
 * Checks the workflow callbacks for procurement contracts and their follow-up documents. Each test
 * first gets an approved procure contract from approvedProcure. It then submits a follow-up such
 * as a break, cancel, termination, change, invoice, payment or payment check, resolves it with
 * audit or reject from FlowJobTest, and reads states back through GET endpoints or SQL via value.
 * Submitting moves procureStatus to an in-progress value such as canceling or changing, approval
 * sets the final value, and rejection restores execute while the document's enableMark becomes 5.
 */
package com.zenrelix.contract;

import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同及其中止、作废、终止、变更、发票、付款、付款核销：提交后审批或驳回，回调写回合同与单据的状态
 */
class ProcureFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedProcureIsExecuted() throws Exception {
        String procureId = approvedProcure();
        // Approval marks the contract itself complete and sets its procurement status to execute;
        // the same status must also reach rk_procure_manage.
        getPath("/api/contract/RkContractProcure/" + procureId)
                .andExpect(jsonPath("$.data.enableMark").value("complete"))
                .andExpect(jsonPath("$.data.procureStatus").value("execute"));
        assertThat(value("SELECT PROCURE_STATUS FROM rk_procure_manage WHERE ID = ?", procureId)).isEqualTo("execute");
    }

    @Test
    void approvedBreakBreaksProcure() throws Exception {
        String procureId = approvedProcure();
        // stop submits the break request and returns its key, and audit then resolves that key.
        audit(stop("RkProcureBreak", procureId));
        getPath("/api/contract/RkContractProcure/" + procureId).andExpect(jsonPath("$.data.procureStatus").value("break"));
    }

    @Test
    void rejectedCancelPutsProcureBackToExecution() throws Exception {
        String procureId = approvedProcure();
        String cancelId = stop("RkProcureCancel", procureId);
        // A submitted cancel moves the contract to canceling before any decision is made.
        getPath("/api/contract/RkContractProcure/" + procureId).andExpect(jsonPath("$.data.procureStatus").value("canceling"));
        reject(cancelId);
        getPath("/api/contract/RkContractProcure/" + procureId).andExpect(jsonPath("$.data.procureStatus").value("execute"));
        // The rejected cancel document itself ends with enableMark 5.
        getPath("/api/contract/RkProcureCancel/" + cancelId).andExpect(jsonPath("$.data.enableMark").value("5"));
    }

    @Test
    void approvedTerminationTerminatesProcure() throws Exception {
        String procureId = approvedProcure();
        audit(stop("RkProcureTermination", procureId));
        getPath("/api/contract/RkContractProcure/" + procureId).andExpect(jsonPath("$.data.procureStatus").value("termination"));
    }

    @Test
    void approvedChangeCarriesNewAmount() throws Exception {
        String procureId = approvedProcure();
        // The change proposes amount 2000 on the 1000 contract and puts the contract in changing.
        postJson("/api/contract/RkProcureChange", "{\"procureId\":\"" + procureId + "\",\"projectList\":{\"id\":\"p\"},\"status\":1,\"enableMark\":\"1\",\"procureAmount\":2000}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractProcure/" + procureId).andExpect(jsonPath("$.data.procureStatus").value("changing"));
        // The change id is found through rk_procure_change_relation, which links changes to their
        // contract.
        audit(value("SELECT CHANGE_ID FROM rk_procure_change_relation WHERE PROCURE_ID = ?", procureId));
        // After approval both tables must read execute with 2000; the CONCAT comparison depends on
        // the stored amount rendering with four decimals.
        assertThat(value("SELECT CONCAT(PROCURE_STATUS, ' ', PROCURE_AMOUNT) FROM rk_procure_manage WHERE ID = ?", procureId)).isEqualTo("execute 2000.0000");
        assertThat(value("SELECT CONCAT(PROCURE_STATUS, ' ', PROCURE_AMOUNT) FROM rk_contract_procure WHERE ID = ?", procureId)).isEqualTo("execute 2000.0000");
        getPath("/api/contract/RkProcureChange/getListByProcureId/" + procureId).andExpect(jsonPath("$.data[0].enableMark").value("complete"));
    }

    @Test
    void rejectedChangePutsProcureBackToExecution() throws Exception {
        String procureId = approvedProcure();
        postJson("/api/contract/RkProcureChange", "{\"procureId\":\"" + procureId + "\",\"projectList\":{\"id\":\"p\"},\"status\":1,\"enableMark\":\"1\",\"procureAmount\":2000}")
                .andExpect(jsonPath("$.code").value(200));
        reject(value("SELECT CHANGE_ID FROM rk_procure_change_relation WHERE PROCURE_ID = ?", procureId));
        // Rejection keeps the original 1000 and returns the status to execute.
        assertThat(value("SELECT CONCAT(PROCURE_STATUS, ' ', PROCURE_AMOUNT) FROM rk_contract_procure WHERE ID = ?", procureId)).isEqualTo("execute 1000.0000");
        getPath("/api/contract/RkProcureChange/getListByProcureId/" + procureId).andExpect(jsonPath("$.data[0].enableMark").value("5"));
    }

    @Test
    void approvedInvoiceIsAccumulated() throws Exception {
        String procureId = approvedProcure();
        postJson("/api/contract/RkProcureInvoice", "{\"procureId\":\"" + procureId + "\",\"invoiceAmount\":250.5,\"status\":1,\"attachmentList\":[],\"invoiceDetailList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        String invoiceId = value("SELECT ID FROM rk_procure_invoice WHERE PROCURE_ID = ?", procureId);
        audit(invoiceId);
        getPath("/api/contract/RkProcureInvoice/" + invoiceId).andExpect(jsonPath("$.data.enableMark").value("complete"));
        // With one invoice on a fresh contract, the accumulated invoice amount equals that
        // invoice's 250.5.
        getPath("/api/contract/RkContractProcure/" + procureId).andExpect(jsonPath("$.data.accumulateInvoiceAmount").value(250.5));
    }

    @Test
    void approvedPaymentIsCompleteAndItsCheckToo() throws Exception {
        String procureId = approvedProcure();
        postJson("/api/contract/RkProcurePayment", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":300,\"enableMark\":\"submit\",\"status\":1,\"paymentPlanList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        String paymentId = value("SELECT ID FROM rk_procure_payment WHERE PROCURE_ID = ?", procureId);
        audit(paymentId);
        getPath("/api/contract/RkProcurePayment/" + paymentId).andExpect(jsonPath("$.data.enableMark").value("complete"));

        // A check of 100 against the approved 300 payment; its id is then found through
        // rk_payment_check_relation by payment id.
        postJson("/api/contract/RkPaymentCheck", "{\"enableMark\":\"submit\",\"status\":1,\"payList\":[{\"payId\":\"" + paymentId + "\",\"checkAmount\":100}]}")
                .andExpect(jsonPath("$.code").value(200));
        String checkId = value("SELECT CHECK_ID FROM rk_payment_check_relation WHERE PAY_ID = ?", paymentId);
        audit(checkId);
        getPath("/api/contract/RkPaymentCheck/" + checkId).andExpect(jsonPath("$.data.enableMark").value("complete"));
    }

    /**
     * 审批通过的采购合同（所属项目一并建好）
     */
    private String approvedProcure() throws Exception {
        // The same code keys both the seeded project row and the procure contract, so projectList
        // can point at the project and the contract can be found by PROCURE_CODE afterwards.
        String code = "CG" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, IS_ACCEPTANCE, COMPANY_ID) VALUES (?, ?, 0, '1')", code, "项目" + code);
        postJson("/api/contract/RkContractProcure", "{\"isInternalContract\":\"1\",\"procureCode\":\"" + code + "\",\"procureName\":\"采购" + code
                + "\",\"supplierName\":\"供应商\",\"status\":1,\"attachmentList\":[],\"projectList\":{\"id\":\"" + code + "\"},\"procureAmount\":1000,\"paymentMethodType\":\"bank\"}")
                .andExpect(jsonPath("$.code").value(200));
        String id = value("SELECT ID FROM rk_contract_procure WHERE PROCURE_CODE = ?", code);
        // Every test starts from this approved state before it submits any follow-up.
        audit(id);
        return id;
    }

    /**
     * 提交采购合同的中止、作废或终止申请，返回申请的主键
     */
    private String stop(String path, String procureId) throws Exception {
        // Each stop request carries only the procure id, a placeholder project and status 1; the
        // returned key is read from rk_contract_procure by PROCURE_ID.
        postJson("/api/contract/" + path, "{\"procureId\":\"" + procureId + "\",\"projectList\":{\"id\":\"p\"},\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        return value("SELECT ID FROM rk_contract_procure WHERE PROCURE_ID = ?", procureId);
    }
}
