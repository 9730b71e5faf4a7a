/*
 * Tests the business-plan ledger endpoints. One test creates a top-level item and finds it in the
 * list by item name. It then updates the item through the id in the path and reads the new plan
 * content and progress back. The other test creates three children under one parent and checks
 * that a page of size 2 still reports a total of 3.
 */
package com.zenrelix.meeting;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 经营计划台账：新建的顶级事项按事项名列出，修改后读回所填内容
 */
class OtMeetingGroupControllerTest extends JobTest {

    @Test
    void createdWorkIsListedByItem() throws Exception {
        // 列表按统计部门的顺序排序：责任部门用种子里的统计部门 337
        String item = "事项" + tag();
        postJson("/api/meeting/OtMeetingGroup", "{\"parentId\":\"-1\",\"responsibleDepartment\":\"337\",\"workItem\":\"" + item + "\",\"planContent\":\"计划\","
                + "\"workType\":\"plan\",\"enabledMark\":\"normal\",\"planMonth\":1700000000000,\"writeDate\":1700000000000,\"isMonthReport\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The list is read once, both to check the created row and to take its id for the update.
        String id = JsonPath.read(postJson("/api/meeting/OtMeetingGroup/getList", "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].planContent").value("计划"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // 修改的表单不带 id，改的是路径上的那条
        putJson("/api/meeting/OtMeetingGroup/" + id, "{\"parentId\":\"-1\",\"responsibleDepartment\":\"337\",\"workItem\":\"" + item + "\","
                + "\"planContent\":\"新计划\",\"workProgress\":\"进度\",\"isImportant\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Reading by id confirms that the update stored planContent and workProgress, not merely
        // that it answered success.
        getPath("/api/meeting/OtMeetingGroup/" + id)
                .andExpect(jsonPath("$.data.planContent").value("新计划"))
                .andExpect(jsonPath("$.data.workProgress").value("进度"));
    }

    @Test
    void childRecordsTotalCountsEveryChild() throws Exception {
        // The parent id is only a tagged string with no row behind it, and the children refer to
        // it through parentId alone.
        String parent = "P" + tag();
        // Three identical children are posted, one more than the page size of 2, so the page
        // length and the total must differ.
        for (int i = 0; i < 3; i++) {
            postJson("/api/meeting/OtMeetingGroup", "{\"parentId\":\"" + parent + "\",\"workItem\":\"子项\",\"enabledMark\":\"completed\","
                    + "\"planMonth\":1700000000000,\"planEndtime\":1700000000000}").andExpect(jsonPath("$.code").value(200));
        }
        // The page holds 2 rows while pagination.total counts all 3, which shows the total is not
        // the size of the returned page.
        postJson("/api/meeting/OtMeetingGroup/getChildRecords", "{\"currentPage\":1,\"pageSize\":2,\"parentId\":\"" + parent + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(2))
                .andExpect(jsonPath("$.data.pagination.total").value(3));
    }
}
