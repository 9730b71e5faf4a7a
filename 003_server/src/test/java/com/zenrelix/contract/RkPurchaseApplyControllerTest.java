/*
 * Seeds one purchase apply row directly through JdbcTemplate, then lists applies for that project
 * and expects exactly one row back, carrying its project name and a non-empty company name looked
 * up from the row's company id.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购申请：按项目列出申请单，带上公司简称
 */
class RkPurchaseApplyControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void applyIsListedByProjectWithCompanyName() throws Exception {
        String projectId = "p" + tag();
        // company_id is "1", so the non-empty companyName check relies on the list endpoint
        // resolving that id to a company. The one-row check relies on no other row sharing this
        // project id.
        jdbcTemplate.update("INSERT INTO purchase_apply (ID, PROJECT_ID, PROJECT_NAME, company_id, CREATOR_USER_ID, CREATOR_TIME) VALUES (?, ?, ?, ?, ?, NOW())",
                tag(), projectId, "项目" + projectId, "1", "admin");
        postJson("/api/contract/PurchaseApply/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].projectName").value("项目" + projectId))
                .andExpect(jsonPath("$.data.list[0].companyName").isNotEmpty());
    }
}
