/*
 * Drives sales clues through the HTTP API. Each test creates a clue with status 0, finds it by its
 * tagged name in getList, and then acts on its id. The lifecycle test assigns, follows and
 * nullifies the clue and counts the trends kept for it, and the two-user test reads the text of an
 * assignment trend. The last test posts a trend directly, using a bare tag as the clue id without
 * creating a clue.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.allOf;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 销售线索与线索动态：存草稿的线索列表可见（跟进人是录入人），分派、跟进、作废各记一条动态，线索下记的动态按线索查得到；分派给两人时动态记下两人
 */
class CrmClueInfoControllerTest extends JobTest {

    @Test
    void draftClueIsListed() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmClueInfo", "{\"name\":\"线索" + tag + "\",\"customerName\":\"医院" + tag + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // followUser is expected to be admin although the body names no follower.
        postJson("/api/crm/CrmClueInfo/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].customerName").value("医院" + tag))
                .andExpect(jsonPath("$.data.list[0].followUser").value("admin"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void clueIsAssignedFollowedAndNullified() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmClueInfo", "{\"name\":\"线索" + tag + "\",\"customerName\":\"医院" + tag + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The clue id is created on the server, so it is read from the first row of a list
        // filtered by the tag.
        String id = JsonPath.read(postJson("/api/crm/CrmClueInfo/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // userIdList is a comma-separated string, not a JSON array; here it names one user.
        putJson("/api/crm/CrmClueInfo/assign/" + id, "{\"userIdList\":\"admin\"}").andExpect(jsonPath("$.code").value(200));
        putJson("/api/crm/CrmClueInfo/follow/" + id, "{\"followMethod\":\"1\",\"description\":\"电话\"}").andExpect(jsonPath("$.code").value(200));
        // Unlike assign and follow, nullify takes the id in the body rather than in the path.
        putJson("/api/crm/CrmClueInfo/nullify", "{\"id\":\"" + id + "\",\"nullifyRemark\":\"无效\"}").andExpect(jsonPath("$.code").value(200));
        // Exactly three trends are expected, one each for assign, follow and nullify, so creating
        // the clue must add none.
        postJson("/api/crm/CrmClueTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"clueId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(3));
        // state is compared as the string "5", not as a number.
        getPath("/api/crm/CrmClueInfo/" + id).andExpect(jsonPath("$.data.state").value("5"));
    }

    @Test
    void clueAssignedToTwoUsersNamesBoth() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmClueInfo", "{\"name\":\"线索" + tag + "\",\"customerName\":\"医院" + tag + "\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/crm/CrmClueInfo/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // Two ids go in one comma-separated string, and both must be resolved to display names in
        // the trend.
        putJson("/api/crm/CrmClueInfo/assign/" + id, "{\"userIdList\":\"admin,manager\"}").andExpect(jsonPath("$.code").value(200));
        // Assignment is the only action taken, so the first trend is the assignment, and its
        // description must contain both 管理员 and 销售经理.
        postJson("/api/crm/CrmClueTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"clueId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.list[0].description").value(allOf(containsString("管理员"), containsString("销售经理"))));
    }

    @Test
    void clueTrendIsListedByClue() throws Exception {
        String clueId = tag();
        // followTime is given in epoch milliseconds.
        postJson("/api/crm/CrmClueTrends", "{\"clueId\":\"" + clueId + "\",\"type\":\"follow\",\"description\":\"上门拜访\",\"followTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmClueTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"clueId\":\"" + clueId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("上门拜访"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}
