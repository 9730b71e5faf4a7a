/*
 * Creates two group plan rows for the same work item, department 338 first and then 337, and
 * checks that the list orders them by the seeded department order rather than by creation order.
 */
package com.zenrelix.meeting;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 经营计划台账：列表按种子统计部门的顺序排部门(部门 337 在其小组 338 前)
 */
class SeedJobsTest extends JobTest {

    @Test
    void groupListIsSortedBySeededDepartments() throws Exception {
        String item = "事项" + tag();
        // 338 is posted before 337 on purpose, so a list that kept insertion order would fail the
        // assertions below.
        for (String department : new String[]{"338", "337"}) {
            postJson("/api/meeting/OtMeetingGroup", "{\"parentId\":\"-1\",\"responsibleDepartment\":\"" + department + "\",\"workItem\":\"" + item
                    + "\",\"planContent\":\"计划\",\"workType\":\"plan\",\"enabledMark\":\"normal\",\"planMonth\":1700000000000,\"writeDate\":1700000000000,\"isMonthReport\":0}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        postJson("/api/meeting/OtMeetingGroup/getList", "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].responsibleDepartment").value("337"))
                .andExpect(jsonPath("$.data.list[1].responsibleDepartment").value("338"));
    }
}
