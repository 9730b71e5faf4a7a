/*
 * Covers support assessment templates through the inherited JSON helpers. Each test creates
 * templates whose assessment item embeds a tag, finds them by filtering on part of that text, and
 * reads ids out of list responses with JsonPath. The update test puts to one template's path while
 * naming the other template in the body, then checks which row actually changed.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售前支持考核模板：新建后按考核项列出，删除后不再列出，修改只改路径所指的一条
 */
class BeforeSaleSupportTemplateControllerTest extends JobTest {

    @Test
    void createdTemplateIsListed() throws Exception {
        String tag = tag();
        postJson("/api/contract/BeforeSaleSupportTemplate",
                "{\"assessmentItems\":\"响应" + tag + "\",\"assessmentIndicators\":\"时效\",\"assessmentHighScore\":10,\"assessmentLowScore\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // Filtering by the bare tag finds the item 响应+tag, so the assessmentItems filter matches
        // part of the text.
        postJson("/api/contract/BeforeSaleSupportTemplate/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].assessmentItems").value("响应" + tag))
                .andExpect(jsonPath("$.data.list[0].creatorUserId").value("管理员/admin"));
    }

    @Test
    void deletedTemplateLeavesList() throws Exception {
        String tag = tag();
        // Both items contain the tag, so the final tag-filtered listing would see both if the
        // delete had failed.
        for (String item : new String[] {"留" + tag, "删" + tag}) {
            postJson("/api/contract/BeforeSaleSupportTemplate", "{\"assessmentItems\":\"" + item + "\",\"assessmentHighScore\":10,\"assessmentLowScore\":0}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        String body = postJson("/api/contract/BeforeSaleSupportTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"删" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        // The id to delete is taken from a listing narrowed to the 删 item.
        deletePath("/api/contract/BeforeSaleSupportTemplate/" + JsonPath.read(body, "$.data.list[0].id")).andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/BeforeSaleSupportTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].assessmentItems").value("留" + tag));
    }

    @Test
    void updateChangesTheTemplateOfThePathId() throws Exception {
        String tag = tag();
        for (String item : new String[] {"甲" + tag, "乙" + tag}) {
            postJson("/api/contract/BeforeSaleSupportTemplate", "{\"assessmentItems\":\"" + item + "\",\"assessmentHighScore\":10,\"assessmentLowScore\":0}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        String first = postJson("/api/contract/BeforeSaleSupportTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"甲" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        String second = postJson("/api/contract/BeforeSaleSupportTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"乙" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        String firstId = JsonPath.read(first, "$.data.list[0].id");
        String secondId = JsonPath.read(second, "$.data.list[0].id");
        // The body names the second template's id while the path names the first; the assertions
        // below show that the path id decides which row is updated.
        putJson("/api/contract/BeforeSaleSupportTemplate/" + firstId,
                "{\"id\":\"" + secondId + "\",\"assessmentItems\":\"改" + tag + "\",\"assessmentHighScore\":10,\"assessmentLowScore\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The second template is still found under its old item, with its own id.
        postJson("/api/contract/BeforeSaleSupportTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"乙" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(secondId));
        // The new item text belongs to the first template's id.
        postJson("/api/contract/BeforeSaleSupportTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"assessmentItems\":\"改" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(firstId));
    }
}
