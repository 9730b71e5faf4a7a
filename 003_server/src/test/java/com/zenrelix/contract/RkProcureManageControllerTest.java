/*
 * Tests creating purchase contracts, payment plans, payments and the three kinds of relation
 * record, then list filtering, all through the API, with JdbcTemplate used only to seed rows for
 * the filter test. A shared helper creates a contract, checks it is listed as executing, and
 * returns its ID for the payment tests. The payment-plan test shows that a plan is rejected once
 * the running total would pass the contract amount.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同、付款计划与付款：新建合同后列表可见(执行中)；付款计划合计不得超过合同金额；暂存的付款挂在合同下；采购关联记录新建后可见
 */
class RkProcureManageControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Creates a contract with amount 100 and project "p" + name, then finds it again by name.
     * Taking list[0] relies on the name being unique, so callers add tag() to it. The projectId
     * check shows that the list flattens projectList.id into projectId.
     */
    private String newProcure(String name) throws Exception {
        postJson("/api/contract/RkProcureManage", "{\"procureName\":\"" + name + "\",\"procureAmount\":100,"
                + "\"projectList\":{\"id\":\"p" + name + "\"},\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        String list = postJson("/api/contract/RkProcureManage/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].procureStatus").value("execute"))
                .andExpect(jsonPath("$.data.list[0].projectId").value("p" + name))
                .andReturn().getResponse().getContentAsString();
        // The ID is read from the same list response that the status was checked on.
        return JsonPath.read(list, "$.data.list[0].id");
    }

    @Test
    void procureIsListedAsExecuting() throws Exception {
        newProcure("采购" + tag());
    }

    @Test
    void paymentPlansMayNotExceedProcureAmount() throws Exception {
        String procureId = newProcure("付款" + tag());
        // The first plan is 60 of the contract's 100. The second, 50, would make the total 110 >
        // 100, so it is rejected with code 400. payDate is given in epoch milliseconds.
        postJson("/api/contract/RkProcurePaymentPlan", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":60,\"payDate\":1704067200000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProcurePaymentPlan", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":50,\"payDate\":1706745600000}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("付款计划总金额不能大于合同总金额"));
        // Only the accepted plan is stored, so its label reads as period 1 of 1. The rejected plan
        // is not counted in the total.
        getPath("/api/contract/RkProcurePaymentPlan/getPlanByProcureId/" + procureId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].paymentAmount").value(60))
                .andExpect(jsonPath("$.data[0].planNum").value("第1期(共1期)"));
    }

    @Test
    void draftPaymentIsListedUnderProcure() throws Exception {
        String procureId = newProcure("暂存" + tag());
        // enableMark "save" with status 0 is the draft path, and the reply message confirms the
        // draft was saved. The amount 30 is read back as 30.0.
        postJson("/api/contract/RkProcurePayment", "{\"procureId\":\"" + procureId + "\",\"paymentAmount\":30,"
                + "\"enableMark\":\"save\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("暂存成功"));
        getPath("/api/contract/RkProcurePayment/getPaymentListByProcureId/" + procureId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].paymentAmount").value(30.0));
    }

    @Test
    void procureRelationsAreListed() throws Exception {
        String tag = tag();
        // Each relation is created with only a procureId. The list uses pageSize 500 and checks
        // with hasItem, not a fixed index, so the check only needs the tagged row to appear
        // somewhere in the page.
        for (String kind : new String[]{"RkProcureChangeRelation", "RkProcureInvoiceRelation", "RkProcurePaymentRelation"}) {
            postJson("/api/contract/" + kind, "{\"procureId\":\"" + tag + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
            postJson("/api/contract/" + kind + "/getList", "{\"currentPage\":1,\"pageSize\":500,\"procureId\":\"" + tag + "\"}")
                    .andExpect(jsonPath("$.code").value(200))
                    .andExpect(jsonPath("$.data.list[*].procureId").value(hasItem(tag)));
        }
    }

    @Test
    void listFiltersNarrowTheRows() throws Exception {
        String tag = tag();
        String name = "筛选" + tag;
        // Both rows share one name and PROCURE_TYPE '0' and differ only in INVOICE_TYPE. So the
        // invoiceType filter alone decides which row is returned.
        String insert = "INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_TYPE, INVOICE_TYPE) VALUES (?, ?, '0', ?)";
        jdbcTemplate.update(insert, "a" + tag, name, "A");
        jdbcTemplate.update(insert, "b" + tag, name, "B");
        // A sales contract with code "HT" + tag is seeded with no purchase contract linked to it,
        // for the contractCode filter below.
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_CODE) VALUES (?, ?)", "h" + tag, "HT" + tag);
        // 按发票类型筛选
        postJson("/api/contract/RkProcureManage/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\",\"invoiceType\":\"A\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value("a" + tag));
        // 销售合同号对上的合同没有关联采购时，列表为空
        postJson("/api/contract/RkProcureManage/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureName\":\"" + name + "\",\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
