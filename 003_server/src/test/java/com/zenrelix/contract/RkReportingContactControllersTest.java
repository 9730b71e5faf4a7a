/*
 * For the agent contact and customer contact endpoints in turn, creates a contact under a
 * reporting id built from tag(). It then checks that the contact's name appears among the list
 * results.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 报备的代理商联系人、客户联系人：新建后列表可见
 */
class RkReportingContactControllersTest extends JobTest {

    @Test
    void agentAndCustomerContactsAreListed() throws Exception {
        String tag = tag();
        for (String kind : new String[]{"RkReportingAgentContact", "RkReportingCustomerContact"}) {
            postJson("/api/contract/" + kind, "{\"reportingId\":\"" + tag + "\",\"contactName\":\"张" + tag
                    + "\",\"contactPhone\":\"13800000000\"}")
                    .andExpect(jsonPath("$.code").value(200));
            // No filter is sent, so the check relies on the new contact falling within this
            // 500-row first page.
            postJson("/api/contract/" + kind + "/getList", "{\"currentPage\":1,\"pageSize\":500}")
                    .andExpect(jsonPath("$.code").value(200))
                    .andExpect(jsonPath("$.data.list[*].contactName").value(hasItem("张" + tag)));
        }
    }
}
