/*
 * Checks the purchase contract list endpoint. A contract saved through the API lists with flow
 * state 0. Rows inserted straight into rk_contract_procure show how each filter narrows the list.
 * Each test names its rows with tag() and filters on that name.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同：暂存后按编号列出，带上流程的待提交状态
 */
class RkContractProcureControllerTest extends JobTest {

    /**
     * Seeds rows whose status, invoice type and procure type are set by the test itself rather
     * than by the create endpoint.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void savedProcureIsListedWithDraftFlow() throws Exception {
        String tag = tag();
        // Status 0 with an empty attachment list saves a draft, which the list then reports as
        // flow state 0.
        postJson("/api/contract/RkContractProcure", "{\"isInternalContract\":\"1\",\"procureCode\":\"CG" + tag
                + "\",\"procureName\":\"采购" + tag + "\",\"supplierName\":\"供应商\",\"status\":0,\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureCode\":\"CG" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].procureName").value("采购" + tag))
                .andExpect(jsonPath("$.data.list[0].flowState").value(0));
    }

    @Test
    void listFiltersNarrowTheRows() throws Exception {
        String tag = tag();
        String name = "筛选" + tag;
        // Every seeded row has procure type 0 and enable mark complete. Only ID, name, status and
        // invoice type vary.
        String insert = "INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_TYPE, PROCURE_STATUS, ENABLE_MARK, INVOICE_TYPE) VALUES (?, ?, '0', ?, 'complete', ?)";
        jdbcTemplate.update(insert, "a" + tag, name, "execute", "A");
        jdbcTemplate.update(insert, "b" + tag, name, "execute", "B");
        // Row c shares invoice type A and is in change status, but its name differs, so each name
        // filter below excludes it.
        jdbcTemplate.update(insert, "c" + tag, "其他" + tag, "change", "A");
        // A sales contract with code HT plus tag and no procure linked to it. Filtering by that
        // code must therefore give an empty list even though rows a and b match the name.
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_CODE) VALUES (?, ?)", "h" + tag, "HT" + tag);
        // 按发票类型筛选
        postJson("/api/contract/RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\",\"invoiceType\":\"A\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value("a" + tag));
        // 作废选合同：变更中的合同也要满足名称条件
        postJson("/api/contract/RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\",\"source\":\"cancel\"}")
                .andExpect(jsonPath("$.data.list.length()").value(2));
        // 销售合同号对上的合同没有关联采购时，列表为空
        postJson("/api/contract/RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\",\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }

    @Test
    void listKeepsToTheGivenProcureType() throws Exception {
        String tag = tag();
        // Two rows share one name but have procure types 0 and 1. Filtering on type 1 must return
        // only row b.
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_TYPE) VALUES (?, ?, '0'), (?, ?, '1')",
                "a" + tag, "类型" + tag, "b" + tag, "类型" + tag);
        postJson("/api/contract/RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"类型" + tag + "\",\"procureType\":\"1\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value("b" + tag));
    }
}
