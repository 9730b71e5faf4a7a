/*
 * Checks purchase plan create, list and update under /api/crm. The first test asserts
 * executionStatus and remainingCount in the listing. The second finds the new row's id with a
 * direct SQL query through JdbcTemplate, updates by the path id and reads the changed count back.
 */
package com.zenrelix.purchase;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购计划：新建后按名称列出，执行状态与剩余数量由数量算出；按路径中的主键修改后读回
 */
class OaPurchasePlanControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void createdPlanIsListedWithItsProgress() throws Exception {
        String name = "服务器" + tag();
        // Counts are strings; with purchaseCount 10 and actualCount 4 the listing is expected to
        // show status purchaseing and remainingCount 10, the full purchase count.
        postJson("/api/crm/OaPurchasePlan", "{\"purchaseName\":\"" + name + "\",\"purchaseCount\":\"10\",\"actualCount\":\"4\",\"isPlan\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/OaPurchasePlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"purchaseName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].executionStatus").value("purchaseing"))
                .andExpect(jsonPath("$.data.list[0].remainingCount").value("10"));
    }

    @Test
    void updatedPlanIsReadBack() throws Exception {
        String name = "服务器" + tag();
        postJson("/api/crm/OaPurchasePlan", "{\"purchaseName\":\"" + name + "\",\"purchaseCount\":\"10\",\"isPlan\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The row is looked up by its unique name; queryForObject fails if no row or more than one
        // row matches.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM oa_purchase_plan WHERE PURCHASE_NAME = ?", String.class, name);
        // The update body has no id; the path id selects the row, and purchaseCount changes from
        // 10 to 12.
        putJson("/api/crm/OaPurchasePlan/" + id, "{\"purchaseName\":\"" + name + "\",\"purchaseCount\":\"12\",\"isPlan\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/OaPurchasePlan/" + id)
                .andExpect(jsonPath("$.data.purchaseCount").value("12"));
    }
}
