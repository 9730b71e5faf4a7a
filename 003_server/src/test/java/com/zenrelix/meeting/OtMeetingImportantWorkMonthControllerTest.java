/*
 * Creates a monthly important-work row and checks that the list by work item returns its month as
 * a year-month string.
 */
package com.zenrelix.meeting;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 月度重点工作：新建后按事项列出，月份存为年-月
 */
class OtMeetingImportantWorkMonthControllerTest extends JobTest {

    @Test
    void createdMonthWorkIsListedByItem() throws Exception {
        String item = "月度" + tag();
        // month is sent as an epoch-millisecond value inside a string; the list assertion expects
        // it converted to year-month form rather than echoed back.
        postJson("/api/meeting/OtMeetingImportantWorkMonth", "{\"workItem\":\"" + item + "\",\"month\":\"1700000000000\","
                + "\"responsibleDepartment\":\"D1\",\"workProgress\":\"进展\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/meeting/OtMeetingImportantWorkMonth/getList", "{\"currentPage\":1,\"pageSize\":20,\"workItem\":\"" + item + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].month").value("2023-11"));
    }
}
