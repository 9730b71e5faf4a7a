/*
 * Creates exhibitions through the REST API and checks them through the list endpoint. One test
 * checks that a new exhibition is found by its title. The other reads the new id from the list,
 * toggles its state twice and checks the message each change answers with.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 展会：新建后按标题列出
 */
class MarketExhibitionControllerTest extends JobTest {

    @Test
    void createdExhibitionIsListed() throws Exception {
        // The tag suffix lets the title filter below match only this test's exhibition, which the
        // length-one check requires.
        String title = "展会" + tag();
        postJson("/api/crm/MarketExhibition", "{\"title\":\"" + title + "\",\"companyId\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/MarketExhibition/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].title").value(title));
    }

    @Test
    void stateChangeAnswersEnabledOrDisabled() throws Exception {
        String title = "展会" + tag();
        postJson("/api/crm/MarketExhibition", "{\"title\":\"" + title + "\",\"companyId\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The id comes from the first list row because the create call's response is not read.
        String id = JsonPath.read(postJson("/api/crm/MarketExhibition/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // The test expects state "0" to answer 启用成功 and state "1" to answer 停用成功, so this pair of
        // calls fixes 0 as enabling and 1 as disabling.
        putJson("/api/crm/MarketExhibition/state/" + id, "{\"state\":\"0\",\"hasPrize\":\"0\"}")
                .andExpect(jsonPath("$.msg").value("启用成功"));
        putJson("/api/crm/MarketExhibition/state/" + id, "{\"state\":\"1\",\"hasPrize\":\"0\"}")
                .andExpect(jsonPath("$.msg").value("停用成功"));
    }
}
