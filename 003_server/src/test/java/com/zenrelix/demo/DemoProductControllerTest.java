package com.zenrelix.demo;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 演示产品：新建后按名称列出
 */
class DemoProductControllerTest extends JobTest {

    @Test
    void createdProductIsListed() throws Exception {
        String name = "产品" + tag();
        postJson("/api/demo/DemoProduct", "{\"name\":\"" + name + "\",\"productCode\":\"P" + name + "\",\"type\":\"soft\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/demo/DemoProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].productCode").value("P" + name));
    }
}
