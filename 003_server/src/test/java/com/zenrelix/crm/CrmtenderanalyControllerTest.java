/*
 * Checks tender analysis: creating and listing by title, updating the path record while keeping
 * its product lines, listing with empty province and city choices, batch removal that also deletes
 * product rows, and conversion to a clue that takes the title. The create helper posts a record
 * with one product line and reads its id back from the list filtered by title. The clue test calls
 * the service directly as admin, and the removal and clue tests confirm their results with
 * JdbcTemplate counts.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.service.CrmtenderanalyService;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.request.RequestContextHolder;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 招标分析：新建后按标题列出，修改写路径上的那条且产品明细保留，批量删除连同产品明细，转线索带上标题
 */
class CrmtenderanalyControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private CrmtenderanalyService crmtenderanalyService;
    @Autowired
    private UserProvider userProvider;

    private String create(String title) throws Exception {
        postJson("/api/crm/Crmtenderanaly", "{\"title\":\"" + title + "\",\"crmZhaobiaoReviewProductList\":[{\"reviewProductName\":\"产品\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        return JsonPath.read(postJson("/api/crm/Crmtenderanaly/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
    }

    @Test
    void createdAnalysisIsListed() throws Exception {
        String title = "招标" + tag();
        // The product list holds one empty object, which must not stop the create.
        postJson("/api/crm/Crmtenderanaly", "{\"title\":\"" + title + "\",\"type\":\"1\",\"hospitalName\":\"市医院\","
                + "\"crmZhaobiaoReviewProductList\":[{}]}")
                .andExpect(jsonPath("$.code").value(200));
        // A single row with the hospital name shows the title filter matched only this record.
        String id = JsonPath.read(postJson("/api/crm/Crmtenderanaly/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].hospitalName").value("市医院"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // 修改时带回信息中的产品明细，明细保留
        putJson("/api/crm/Crmtenderanaly/" + id, "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"crmZhaobiaoReviewProductList\":[{\"reviewProductName\":\"产品\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The product line sent with the update survives and is read back from the detail view.
        getPath("/api/crm/Crmtenderanaly/" + id)
                .andExpect(jsonPath("$.data.crmZhaobiaoReviewProductList[0].reviewProductName").value("产品"));
    }

    @Test
    void updateWritesTheRecordOfThePath() throws Exception {
        String tag = tag();
        String first = create("甲" + tag);
        String second = create("乙" + tag);
        // 表单里带的是另一条的 id，写入的仍是路径上的那条
        putJson("/api/crm/Crmtenderanaly/" + first, "{\"id\":\"" + second + "\",\"title\":\"丙" + tag + "\",\"crmZhaobiaoReviewProductList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The path record takes the new title, even though the body carried the second record's
        // id.
        getPath("/api/crm/Crmtenderanaly/" + first).andExpect(jsonPath("$.data.title").value("丙" + tag));
        // The record named in the body is unchanged.
        getPath("/api/crm/Crmtenderanaly/" + second).andExpect(jsonPath("$.data.title").value("乙" + tag));
    }

    @Test
    void emptyProvinceChoiceStillLists() throws Exception {
        // province and city are JSON strings holding empty arrays; the list must still answer 200
        // instead of failing on the empty choice.
        postJson("/api/crm/Crmtenderanaly/getList", "{\"currentPage\":1,\"pageSize\":20,\"province\":\"[]\",\"city\":\"[]\"}")
                .andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void batchRemoveDropsTheProducts() throws Exception {
        String id = create("删" + tag());
        deletePath("/api/crm/Crmtenderanaly/batchRemove/" + id).andExpect(jsonPath("$.code").value(200));
        // The helper made one product line for this record; after removal, no row with this
        // REVIEW_ID may remain.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CRM_ZHAOBIAO_REVIEW_PRODUCT WHERE REVIEW_ID = ?", Integer.class, id)).isZero();
    }

    @Test
    void clueTakesTheTenderTitle() throws Exception {
        String title = "转" + tag();
        String id = create(title);
        // The service is called outside MockMvc, so request attributes on this thread are cleared
        // and admin is set as the local login user for the call.
        RequestContextHolder.resetRequestAttributes();
        userProvider.setLocalLoginUser("admin");
        try {
            crmtenderanalyService.toClue(List.of(id));
        } finally {
            // Clearing in finally stops admin from staying set on this thread for later tests if
            // toClue throws.
            userProvider.clearLocalUser();
        }
        // Exactly one clue may carry the tender's title as its name.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM crm_clue_info WHERE NAME = ?", Integer.class, title)).isOne();
    }
}
