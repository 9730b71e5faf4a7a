package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 学院单点登录：未配置学院地址、企业编码与密钥时拒绝生成登录地址
 */
class SsoRongKeCollegeControllerTest extends JobTest {

    @Test
    void urlIsRefusedWithoutConfig() throws Exception {
        postJson("/api/crm/rkCollege/rKeCollegeUrl", "{}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("荣科学院配置为空"));
    }
}
