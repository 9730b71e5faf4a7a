package com.zenrelix.demo;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品访问记录：生成验证码后记录可查，错误的验证码核销被拒
 */
class DemoProductLogsControllerTest extends JobTest {

    @Test
    void generatedCodeIsLoggedAndWrongCodeIsRefused() throws Exception {
        String code = "P" + tag();
        postJson("/api/demo/DemoProductLogs/generateCode",
                "{\"creatorUserId\":\"admin\",\"productCode\":\"" + code + "\",\"productName\":\"演示" + code + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/demo/DemoProductLogs/getList", "{\"currentPage\":1,\"pageSize\":20,\"productCode\":\"" + code + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].productName").value("演示" + code));
        putJson("/api/demo/DemoProductLogs/verifyCode/" + code, "{\"code\":\"x\"}")
                .andExpect(jsonPath("$.code").value(400));
    }
}
