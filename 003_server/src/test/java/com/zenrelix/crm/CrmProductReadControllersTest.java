/*
 * Checks that five read-only list endpoints answer a first page, that the sales dashboard reports
 * a numeric opportunity total, and that assigning a product suggestion writes a message for the
 * new charge user. Requests go through the JSON helpers inherited from JobTest. The suggestion
 * test reads the database directly with JdbcTemplate, both to find the new row's id and to find
 * the messages written for it.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 只读的列表（招标信息、产品人员、发版公告、产品建议、调研论证）与销售看板：查询走到库里并按页返回；产品建议转派后通知负责人
 */
class CrmProductReadControllersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void listsWithoutCreateAnswerAPage() throws Exception {
        // The keyword carries this test's tag, so each list is filtered down to rows this run
        // could have made; only a paged answer on page 1 is checked, not that it holds rows.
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

    @Test
    void assignedSuggestionNotifiesTheChargeUser() throws Exception {
        String content = "建议" + tag();
        postJson("/api/crm/Crmproductsuggestion", "{\"suggestContent\":\"" + content + "\"}").andExpect(jsonPath("$.code").value(200));
        // Create returns no id that is read here, so the row is looked up by its tagged, unique
        // content.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM crm_product_suggestion WHERE SUGGEST_CONTENT = ?", String.class, content);
        putJson("/api/crm/Crmproductsuggestion/assign/" + id, "{\"chargeUser\":\"manager\",\"enabledMark\":\"2\","
                + "\"crmproductsuggestionhistoryList\":[{\"description\":\"请回复\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The message's PC_URL carries the suggestion id as an id parameter followed by further
        // parameters, so the pattern %?id=<id>&% matches only messages for this suggestion;
        // exactly one, addressed to manager, is expected.
        assertThat(jdbcTemplate.queryForList("SELECT TO_USER_ID FROM base_message WHERE PC_URL LIKE ?", String.class, "%?id=" + id + "&%"))
                .containsExactly("manager");
    }
}
