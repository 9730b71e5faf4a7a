package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 招标分析：新建后按标题列出，修改后产品明细保留
 */
class CrmtenderanalyControllerTest extends JobTest {

    @Test
    void createdAnalysisIsListed() throws Exception {
        String title = "招标" + tag();
        postJson("/api/crm/Crmtenderanaly", "{\"title\":\"" + title + "\",\"type\":\"1\",\"hospitalName\":\"市医院\","
                + "\"crmZhaobiaoReviewProductList\":[{}]}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/crm/Crmtenderanaly/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].hospitalName").value("市医院"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // 修改时带回信息中的产品明细，明细保留
        putJson("/api/crm/Crmtenderanaly/" + id, "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"crmZhaobiaoReviewProductList\":[{\"reviewProductName\":\"产品\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/Crmtenderanaly/" + id)
                .andExpect(jsonPath("$.data.crmZhaobiaoReviewProductList[0].reviewProductName").value("产品"));
    }
}
