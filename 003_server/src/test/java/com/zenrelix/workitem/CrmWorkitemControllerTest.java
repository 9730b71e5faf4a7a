/*
 * Two tests of work items over the JobTest helpers. The first creates an item and takes its id
 * from the list. It adds a comment and checks that record and comment logs together come to two,
 * then completes the item and checks actualEndDate and the record log count. The second creates
 * items for two persons and two queue-jumping items, then checks that only the first person's
 * later item moved.
 */
package com.zenrelix.workitem;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.ZoneOffset;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 研发工作项：新建后按名称列出，并记下创建日志；评论记到同一工作项下；完成时记下实际结束日期和修改记录
 */
class CrmWorkitemControllerTest extends JobTest {

    @Test
    void createdWorkitemIsListedWithItsLogs() throws Exception {
        String name = "需求" + tag();
        // The create response is only checked for code 200, so the id has to be fetched from the
        // list afterwards.
        postJson("/api/crm/CrmWorkitem", "{\"name\":\"" + name + "\",\"enabledMark\":\"inprogress\",\"priority\":\"1\",\"workBigCatagory\":\"normalWork\"}")
                .andExpect(jsonPath("$.code").value(200));
        // isShowTree and onlyParent are both false, so the name filter is matched against items of
        // any level; list length 1 assumes the tagged name is unique.
        String id = JsonPath.read(postJson("/api/crm/CrmWorkitem/getList", "{\"currentPage\":1,\"pageSize\":20,\"isShowTree\":false,\"onlyParent\":false,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value(name))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // The comment log is tied to the item only through workitemId.
        postJson("/api/crm/CrmWorkitemLogs", "{\"workitemId\":\"" + id + "\",\"opraterType\":\"comment\",\"description\":\"评论" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The path segment record,comment requests both types. The two expected entries are the
        // record written at creation and the comment just posted.
        getPath("/api/crm/CrmWorkitemLogs/getList/" + id + "/record,comment")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(2))
                .andExpect(jsonPath("$.data.list[*].description").value(hasItem("评论" + name)));

        // The PUT repeats every field and changes only enabledMark, from inprogress to completed.
        putJson("/api/crm/CrmWorkitem/" + id, "{\"name\":\"" + name + "\",\"enabledMark\":\"completed\",\"priority\":\"1\",\"workBigCatagory\":\"normalWork\"}")
                .andExpect(jsonPath("$.code").value(200));
        // actualEndDate is only checked as non-empty, not for a particular date.
        getPath("/api/crm/CrmWorkitem/" + id).andExpect(jsonPath("$.data.actualEndDate").isNotEmpty());
        // Only record logs are requested here: the creation record plus one for the completing
        // update make two, while the comment is left out by the type filter.
        getPath("/api/crm/CrmWorkitemLogs/getList/" + id + "/record")
                .andExpect(jsonPath("$.data.list.length()").value(2));
    }

    @Test
    void jumpQueueDefersOnlyThatPersonsLaterItemsOnce() throws Exception {
        String t = tag();
        // A format with the name, then an optional fragment ending in a comma (personInCharge,
        // jumpQueue or both), then start and end as epoch milliseconds from day.
        String item = "{\"name\":\"%s\",\"enabledMark\":\"inprogress\",\"priority\":\"1\",\"workBigCatagory\":\"normalWork\",%s\"startDate\":%d,\"endDate\":%d}";
        // Person p's item and person q's item both run from 01-10 to 01-20, and both are created
        // before any jump.
        postJson("/api/crm/CrmWorkitem", String.format(item, "后续" + t, "\"personInCharge\":\"p" + t + "\",", day("2027-01-10"), day("2027-01-20")));
        postJson("/api/crm/CrmWorkitem", String.format(item, "他人" + t, "\"personInCharge\":\"q" + t + "\",", day("2027-01-10"), day("2027-01-20")));
        // 插队 01-05 至 01-12 共 8 天；没有负责人的插队不推迟任何人的任务
        postJson("/api/crm/CrmWorkitem", String.format(item, "插队" + t, "\"jumpQueue\":\"1\",\"personInCharge\":\"p" + t + "\",", day("2027-01-05"), day("2027-01-12")))
                .andExpect(jsonPath("$.msg").value("创建成功"));
        // This jump carries no personInCharge, so any shift it caused would show as extra days on
        // the items checked below.
        postJson("/api/crm/CrmWorkitem", String.format(item, "无人插队" + t, "\"jumpQueue\":\"1\",", day("2027-01-05"), day("2027-01-12")))
                .andExpect(jsonPath("$.msg").value("创建成功"));

        String list = "{\"currentPage\":1,\"pageSize\":20,\"isShowTree\":false,\"onlyParent\":false,\"name\":\"%s\"}";
        // The jump spans 01-05 to 01-12, 8 days inclusive. So p's item moves from 01-10..01-20 to
        // 01-18..01-28, both dates plus 8 days and once only. A second shift from the unowned jump
        // would have given 01-26..02-05.
        postJson("/api/crm/CrmWorkitem/getList", String.format(list, "后续" + t))
                .andExpect(jsonPath("$.data.list[0].startDate").value("2027-01-18"))
                .andExpect(jsonPath("$.data.list[0].endDate").value("2027-01-28"));
        // q's item keeps 01-10..01-20, because the only jump that named a person named p.
        postJson("/api/crm/CrmWorkitem/getList", String.format(list, "他人" + t))
                .andExpect(jsonPath("$.data.list[0].startDate").value("2027-01-10"))
                .andExpect(jsonPath("$.data.list[0].endDate").value("2027-01-20"));
    }

    /**
     * Midnight of the given date at UTC+8, in epoch milliseconds; the list returns plain
     * yyyy-MM-dd strings, which the assertions compare against.
     */
    private static long day(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
    }
}
