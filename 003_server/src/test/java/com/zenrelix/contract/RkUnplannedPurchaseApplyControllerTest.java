/*
 * Inserts an unplanned apply and one line that points to it through PARENT_ID. It then reads the
 * apply by id and expects its description and a contractpurchaseapplyList holding exactly that one
 * line.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 计划外采购申请：申请单连同其明细按主键可读
 */
class RkUnplannedPurchaseApplyControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void applyIsReadWithItsLines() throws Exception {
        String id = "u" + tag();
        jdbcTemplate.update("INSERT INTO purchase_apply_unplanned (ID, DESCRIPTION, company_id, CREATOR_USER_ID, CREATOR_TIME) VALUES (?, ?, ?, ?, NOW())",
                id, "急用", "1", "admin");
        // The line goes into purchase_apply_list, the same table the planned apply tests use, and
        // is tied to this apply only by PARENT_ID.
        jdbcTemplate.update("INSERT INTO purchase_apply_list (ID, PARENT_ID, APPLY_COUNT) VALUES (?, ?, ?)", tag(), id, 3);
        getPath("/api/contract/UnplannedPurchaseApply/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.description").value("急用"))
                .andExpect(jsonPath("$.data.contractpurchaseapplyList.length()").value(1));
    }
}
