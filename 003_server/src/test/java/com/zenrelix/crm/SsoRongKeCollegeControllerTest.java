/*
 * Checks the college single-sign-on endpoints. With no configuration, the URL request is refused
 * with code 400. Once config rows are inserted under a tag-based category, reading that category
 * returns the corp code and omits the secret.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 学院单点登录：未配置学院地址、企业编码与密钥时拒绝生成登录地址
 */
class SsoRongKeCollegeControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void urlIsRefusedWithoutConfig() throws Exception {
        postJson("/api/crm/rkCollege/rKeCollegeUrl", "{}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("荣科学院配置为空"));
    }

    @Test
    void configIsAnsweredWithoutSecret() throws Exception {
        String category = "College" + tag();
        // Both rows go in one insert under the same category, each id from its own tag() call, so
        // the GET below reads them together.
        jdbcTemplate.update("INSERT INTO base_sys_config (ID, CATEGORY, KEY_NAME, KEY_VALUE) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                tag(), category, "corpCode", "C01", tag(), category, "rkSecret", "secret01");
        getPath("/api/crm/rkCollege/" + category)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.corpCode").value("C01"))
                .andExpect(jsonPath("$.data.rkSecret").doesNotExist());
    }
}
