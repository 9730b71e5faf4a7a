/*
 * Tests product access logs. Generating a code writes a log row that the list finds by product
 * code, and verifying with a wrong code is refused. A log verified with the correct code is
 * counted within a creation-time window. The second test reads the generated code straight from
 * demo_product_logs, because it does not take the code from the generate response.
 */
package com.zenrelix.demo;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品访问记录：生成验证码后记录可查，错误的验证码核销被拒；核销后按创建时间段计数
 */
class DemoProductLogsControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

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
        // The path carries the product code and the body carries the code "x", which the test
        // expects not to match, giving 400.
        putJson("/api/demo/DemoProductLogs/verifyCode/" + code, "{\"code\":\"x\"}")
                .andExpect(jsonPath("$.code").value(400));
    }

    @Test
    void verifiedLogIsCountedInItsCreationPeriod() throws Exception {
        String code = "P" + tag();
        postJson("/api/demo/DemoProductLogs/generateCode",
                "{\"creatorUserId\":\"admin\",\"productCode\":\"" + code + "\",\"productName\":\"演示" + code + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Reads the code stored for this product so that verification can send the real value;
        // queryForObject needs exactly one log row for this product code.
        String sent = jdbcTemplate.queryForObject("SELECT CODE FROM demo_product_logs WHERE PRODUCT_CODE = ?", String.class, code);
        putJson("/api/demo/DemoProductLogs/verifyCode/" + code, "{\"code\":\"" + sent + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The window runs from one hour before now to now, as epoch milliseconds in strings; for
        // example, now 10000000 gives ["6400000","10000000"], and the log created moments earlier
        // falls inside.
        long now = System.currentTimeMillis();
        postJson("/api/demo/DemoProductLogs/getProductLogsCount",
                "{\"productCode\":\"" + code + "\",\"creatorTime\":[\"" + (now - 3600000) + "\",\"" + now + "\"]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value(1));
    }
}
