package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 展会：新建后按标题列出
 */
class MarketExhibitionControllerTest extends JobTest {

    @Test
    void createdExhibitionIsListed() throws Exception {
        String title = "展会" + tag();
        postJson("/api/crm/MarketExhibition", "{\"title\":\"" + title + "\",\"companyId\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/MarketExhibition/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].title").value(title));
    }
}
