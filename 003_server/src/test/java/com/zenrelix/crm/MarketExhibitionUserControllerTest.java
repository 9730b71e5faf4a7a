/*
 * Exercises exhibition registrations through the REST endpoints. One test registers a person
 * against a freshly created exhibition and checks that the listed registration carries that
 * exhibition's title as exhibitionName. The other checks that the company filter on the
 * registration list matches only the exact id.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 展会报名：报名记录带上所报展会的标题，按关键词列出
 */
class MarketExhibitionUserControllerTest extends JobTest {

    @Test
    void registrationTakesExhibitionTitle() throws Exception {
        // One tag feeds both the exhibition title and the registrant name, so the keyword search
        // and the title check below both point at this run's data.
        String tag = tag();
        String title = "展会" + tag;
        postJson("/api/crm/MarketExhibition", "{\"title\":\"" + title + "\",\"companyId\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/crm/MarketExhibition/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andReturn().getResponse().getContentAsString();
        String exhibitionId = JsonPath.read(body, "$.data.list[0].id");

        // The registration names the exhibition only by id, so exhibitionName in the list has to
        // be filled in from that exhibition's title.
        postJson("/api/crm/MarketExhibitionUser", "{\"exhibitionId\":\"" + exhibitionId + "\",\"name\":\"张三" + tag
                + "\",\"userPhone\":\"13800000000\",\"companyId\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/MarketExhibitionUser/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"张三" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].exhibitionName").value(title));
    }

    @Test
    void listByCompanyMatchesTheWholeId() throws Exception {
        String company = tag();
        postJson("/api/crm/MarketExhibitionUser", "{\"name\":\"李四\",\"userPhone\":\"13800000001\",\"companyId\":\"" + company + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The second company id is the first with "9" appended, for example "abc" and "abc9", so a
        // filter that matched by prefix or substring would return both rows and fail the
        // length-one check.
        postJson("/api/crm/MarketExhibitionUser", "{\"name\":\"王五\",\"userPhone\":\"13800000002\",\"companyId\":\"" + company + "9\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/MarketExhibitionUser/getList", "{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"" + company + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value("李四"));
    }
}
