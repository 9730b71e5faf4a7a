/*
 * Drives the important-work endpoints under /api/visit. One test creates a leader arrangement,
 * finds it by work item and deletes it; the other creates department work, finds it by department
 * and updates only its state. Both read the id from the first list entry, and the first test
 * reuses one list body so the same filter shows the row gone after DELETE.
 */
package com.zenrelix.meeting;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 重点工作督办：新建的领导安排按事项列出，未拆分的可删除
 */
class OtMeetingImportantWorkControllerTest extends JobTest {

    @Test
    void createdWorkIsListedByItem() throws Exception {
        String item = "督办" + tag();
        // For this work type responsibleDepartment is a JSON array encoded inside a string, and
        // splitFlag false marks the work as unsplit, which the delete below relies on.
        postJson("/api/visit/OtMeetingImportantWork", "{\"workItem\":\"" + item + "\",\"workType\":\"leaderArrangement\","
                + "\"responsibleDepartment\":\"[\\\"D1\\\"]\",\"workProgress\":\"进展\",\"splitFlag\":false}")
                .andExpect(jsonPath("$.code").value(200));
        String list = "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}";
        String id = JsonPath.read(postJson("/api/visit/OtMeetingImportantWork/getList", list)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].workProgress").value("进展"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        deletePath("/api/visit/OtMeetingImportantWork/" + id).andExpect(jsonPath("$.code").value(200));
        // Same filter as before; an empty list shows the row was removed.
        postJson("/api/visit/OtMeetingImportantWork/getList", list).andExpect(jsonPath("$.data.list.length()").value(0));
    }

    @Test
    void departmentWorkIsListedByDepartmentWithoutScope() throws Exception {
        String department = "D" + tag();
        // Here responsibleDepartment is a plain string rather than an encoded array, and the list
        // filters on it with no other scope.
        postJson("/api/visit/OtMeetingImportantWork", "{\"workItem\":\"周工作\",\"workType\":\"departmentWork\",\"responsibleDepartment\":\"" + department + "\","
                + "\"workProgress\":\"进展\",\"workState\":\"normal\",\"splitFlag\":false}").andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/visit/OtMeetingImportantWork/getList", "{\"currentPage\":1,\"pageSize\":20,\"responsibleDepartment\":\"" + department + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // 只改状态也刷新汇报时间
        putJson("/api/visit/OtMeetingImportantWork/" + id, "{\"workItem\":\"周工作\",\"workType\":\"departmentWork\",\"workProgress\":\"进展\",\"workState\":\"completed\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The PUT changed only workState from normal to completed; the test checks just that
        // reportingTime comes back as a number, not its value.
        getPath("/api/visit/OtMeetingImportantWork/" + id).andExpect(jsonPath("$.data.reportingTime").isNumber());
    }
}
