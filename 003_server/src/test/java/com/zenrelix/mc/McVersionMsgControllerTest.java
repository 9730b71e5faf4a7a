package com.zenrelix.mc;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 版本消息：新建后按版本号列出
 */
class McVersionMsgControllerTest extends JobTest {

    @Test
    void createdMessageIsListed() throws Exception {
        String version = "v" + tag();
        postJson("/api/mc/McVersionMsg", "{\"version\":\"" + version + "\",\"content\":\"新功能\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/mc/McVersionMsg/getList", "{\"currentPage\":1,\"pageSize\":20,\"version\":\"" + version + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].content").value("新功能"));
    }
}
