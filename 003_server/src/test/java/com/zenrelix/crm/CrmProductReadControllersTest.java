package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 只读的列表（招标信息、产品人员、发版公告、产品建议、调研论证）与销售看板：查询走到库里并按页返回
 */
class CrmProductReadControllersTest extends JobTest {

    @Test
    void listsWithoutCreateAnswerAPage() throws Exception {
        String page = "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag() + "\"}";
        for (String path : new String[]{"/api/crm/CrmZhaobiaoClub", "/api/crm/CrmProductUser", "/api/crm/Crmproductmessage",
                "/api/crm/Crmproductsuggestion", "/api/crm/CrmResearchDemonstration"}) {
            postJson(path + "/getList", page)
                    .andExpect(jsonPath("$.code").value(200))
                    .andExpect(jsonPath("$.data.pagination.currentPage").value(1));
        }
    }

    @Test
    void dashboardCountsOpportunities() throws Exception {
        postJson("/api/crm/dashboardInfo/saleDetail", "{}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.createOppoTotal").isNumber());
    }
}
