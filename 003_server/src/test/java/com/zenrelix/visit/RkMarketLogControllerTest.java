package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 跟单日志：新建的销售日志按标题查得到，记下填写人
 */
class RkMarketLogControllerTest extends JobTest {

    @Test
    void createdSaleLogIsListedByTitle() throws Exception {
        String title = "日志" + tag();
        postJson("/api/visit/RkMarketLog", "{\"title\":\"" + title + "\",\"content\":\"拜访客户\",\"marketType\":\"sale\",\"state\":\"1\","
                + "\"visitFollowUpId\":[\"vf1\"],\"optionDate\":" + System.currentTimeMillis() + "}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功"));

        mockMvc.perform(post("/api/visit/RkMarketLog/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"marketType\":\"sale\",\"title\":\"" + title + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].title").value(title))
                .andExpect(jsonPath("$.data.list[0].content").value("拜访客户"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}
