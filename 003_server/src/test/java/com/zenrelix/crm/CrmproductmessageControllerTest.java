/*
 * Checks release announcements: combining a keyword with a type filter narrows the list, and an
 * update writes the record named in the path with recipients taken from the new send range. The
 * create helper posts one announcement, then reads its id back from the list filtered by its
 * tagged title.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 发版公告：关键词与其他条件同时生效；修改写路径上的那条，接收人按新的范围
 */
class CrmproductmessageControllerTest extends JobTest {

    private String create(String title, String type, String sendRange) throws Exception {
        postJson("/api/crm/Crmproductmessage", "{\"title\":\"" + title + "\",\"type\":\"" + type + "\",\"sendType\":\"user\",\"sendRange\":\"" + sendRange + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Titles carry the tag, so the first row of the title-filtered list is the one just
        // created.
        return JsonPath.read(postJson("/api/crm/Crmproductmessage/getList", "{\"currentPage\":1,\"pageSize\":20,\"title\":\"" + title + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
    }

    @Test
    void keywordKeepsTheOtherFilters() throws Exception {
        String tag = tag();
        create("甲" + tag, "1", "saler");
        create("乙" + tag, "2", "saler");
        // The keyword matches both titles and type 1 leaves only the first, which shows the
        // keyword did not replace the other filters.
        postJson("/api/crm/Crmproductmessage/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\",\"type\":\"1\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].title").value("甲" + tag));
    }

    @Test
    void updateWritesThePathRecordWithTheNewRange() throws Exception {
        String tag = tag();
        String first = create("甲" + tag, "1", "saler");
        String second = create("乙" + tag, "1", "saler");
        // The body names the second record's id while the path names the first, and sendRange
        // changes from saler to manager.
        putJson("/api/crm/Crmproductmessage/" + first, "{\"id\":\"" + second + "\",\"title\":\"丙" + tag + "\",\"type\":\"1\",\"sendType\":\"user\",\"sendRange\":\"manager\"}")
                .andExpect(jsonPath("$.code").value(200));
        // toUserIds follows the new send range, so it reads manager after the update.
        getPath("/api/crm/Crmproductmessage/" + first)
                .andExpect(jsonPath("$.data.title").value("丙" + tag))
                .andExpect(jsonPath("$.data.toUserIds").value("manager"));
        // The record named in the body keeps its old title.
        getPath("/api/crm/Crmproductmessage/" + second).andExpect(jsonPath("$.data.title").value("乙" + tag));
    }
}
