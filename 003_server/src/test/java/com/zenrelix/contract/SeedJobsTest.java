/*
 * Seeds a customer and a contract project through JDBC, registers an after-sales project for it
 * over HTTP, reads the new record's id back from the database, asks the export endpoint for a file
 * name, and then opens that file from the configured temporary directory as a zip to inspect its
 * body. The second test only reads the authorized areas of the admin user.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 随程序发布的模板与行政区划：售后项目导出的 Word 按模板填入项目信息；管理员的授权区域为全部省份
 */
class SeedJobsTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Test
    void afterSalesProjectWordIsFilled() throws Exception {
        String tag = tag();
        // ADDRESS is stored as a JSON array string of area codes, the same form the customer API
        // receives in the other tests.
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME, ADDRESS) VALUES (?, ?, ?)", "cu" + tag, "客户" + tag, "[\"33\"]");
        // The project points at the customer inserted above, and its PROJECT_NAME and PROJECT_CODE
        // are the values later expected in the Word body.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, PROJECT_CODE, CUSTOMER_ID, ACCEPTANCE_TIME, COMPANY_ID) VALUES (?, ?, ?, ?, '2026-01-10', '1')",
                "pw" + tag, "项目" + tag, "XM" + tag, "cu" + tag);
        postJson("/api/contract/AfterSalesProjects", "{\"projectId\":\"pw" + tag + "\",\"afterSalesManager\":\"admin\",\"afterSalesPerson\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The POST is only checked for code 200, so the new after-sales record's id is looked up
        // by the project id it was created for.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM after_sales_projects WHERE PROJECT_ID = ?", String.class, "pw" + tag);
        // The export response carries only the generated file name, under data.name.
        String name = JsonPath.read(getPath("/api/contract/AfterSalesProjects/Actions/ExportDetail/" + id)
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8), "$.data.name");
        try (ZipFile docx = new ZipFile(configValueUtil.getTemporaryFilePath() + name)) {
            String document = new String(docx.getInputStream(docx.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            // The absence of "${" shows that every template placeholder was replaced; admin, set
            // as both manager and person, is expected to appear as 管理员.
            assertThat(document).contains("项目" + tag, "XM" + tag, "管理员").doesNotContain("${");
        }
    }

    @Test
    void administratorSeesAllProvinces() throws Exception {
        // The test expects 34 entries with 浙江省 at index 10, so both the size and the order of the
        // list must hold.
        getPath("/api/contract/user/getAuthArea/admin")
                .andExpect(jsonPath("$.data.length()").value(34))
                .andExpect(jsonPath("$.data[10].fullName").value("浙江省"));
    }
}
