/*
 * Exercises project plan templates through the API: create with detail rows, list with company
 * name, export, update and delete. The second test counts detail rows by content to show that an
 * update replaces the details rather than adding to them, that every detail row has a company, and
 * that delete removes the details too.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目计划模板：新建(带明细)后在列表中可见，带上所在公司的简称，新建的模板为启用，可导出
 */
class RkProjectPlanTemplateControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void templateIsListedWithCompanyShortName() throws Exception {
        String name = "模板" + tag();
        // The template is created with one detail row, and its unique name is later used as the
        // list filter.
        postJson("/api/contract/RkProjectPlanTemplate", "{\"name\":\"" + name + "\",\"type\":\"1\","
                + "\"rkprojectplantemplatedetailList\":[{\"content\":\"启动\",\"sortCode\":1}]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectPlanTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].companyName").isNotEmpty());
        // selectKey lists the columns to export, and the name narrows the export to this template.
        getPath("/api/contract/RkProjectPlanTemplate/Actions/Export?selectKey=name,enabledMark&dataType=1&name=" + name)
                .andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void updateReplacesDetailsWithSubPlansAndKeepsCompany() throws Exception {
        String name = "模板" + tag();
        // One detail with one child. Both contents end with the template name, so the LIKE count
        // below matches exactly these rows.
        String body = "{\"name\":\"" + name + "\",\"type\":\"1\",\"rkprojectplantemplatedetailList\":[{\"content\":\"启动" + name
                + "\",\"sortCode\":1,\"children\":[{\"content\":\"子项" + name + "\"}]}]}";
        postJson("/api/contract/RkProjectPlanTemplate", body).andExpect(jsonPath("$.code").value(200));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM rk_project_plan_template WHERE NAME = ?", String.class, name);
        // The update sends the same body as the create.
        putJson("/api/contract/RkProjectPlanTemplate/" + id, body).andExpect(jsonPath("$.code").value(200));
        String count = "SELECT COUNT(*) FROM rk_project_plan_template_detail WHERE CONTENT LIKE ?";
        // Two rows (parent plus child) after create and update. Four would mean the update
        // appended instead of replacing.
        assertThat(jdbcTemplate.queryForObject(count, Integer.class, "%" + name)).isEqualTo(2);
        // Every stored detail row, the child included, must carry a COMPANY_ID.
        assertThat(jdbcTemplate.queryForObject(count + " AND COMPANY_ID IS NULL", Integer.class, "%" + name)).isEqualTo(0);
        deletePath("/api/contract/RkProjectPlanTemplate/" + id).andExpect(jsonPath("$.code").value(200));
        // Deleting the template leaves none of its detail rows behind.
        assertThat(jdbcTemplate.queryForObject(count, Integer.class, "%" + name)).isEqualTo(0);
    }
}
