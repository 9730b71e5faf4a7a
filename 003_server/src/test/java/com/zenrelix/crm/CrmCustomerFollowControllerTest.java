/*
 * Posts one follow-up for a customer id that exists only as a tag, reads it back from the follow
 * list, and checks the customer log entry written by the create.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户跟进：新建后按客户查得到，并在该客户的日志中记下“新增跟进”
 */
class CrmCustomerFollowControllerTest extends JobTest {

    @Test
    void followIsListedAndLoggedOnCustomer() throws Exception {
        String customerId = tag();
        postJson("/api/crm/CrmCustomerFollow", "{\"sourceType\":\"customer\",\"customerId\":\"" + customerId
                + "\",\"followContent\":\"电话沟通\",\"followTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerFollow/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].followContent").value("电话沟通"))
                .andExpect(jsonPath("$.data.list[0].followUserId").value("admin"));
        postJson("/api/crm/CrmCustomerLogs/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("新增跟进：电话沟通"));
    }
}
