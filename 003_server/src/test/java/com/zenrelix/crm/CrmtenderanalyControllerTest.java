package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 招标分析：新建后按标题列出
 */
class CrmtenderanalyControllerTest extends JobTest {

    @Test
    void createdAnalysisIsListed() throws Exception {
        String title = "招标" + tag();
        postJson("/api/crm/Crmtenderanaly", "{\"title\":\"" + title + "\",\"type\":\"1\",\"hospitalName\":\"市医院\","
                + "\"crmZhaobiaoReviewProductList\":[{}]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/Crmtenderanaly/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].hospitalName").value("市医院"));
    }
}
