package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户联系人与客户核实：新建联系人后列表可见且录入人自动关注其客户；提交的核实客户列表可见
 */
class CrmCustomerContactsControllerTest extends JobTest {

    @Test
    void contactIsListedAndCustomerFollowed() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmCustomerContacts", "{\"customerId\":\"" + tag + "\",\"name\":\"联系人" + tag + "\",\"phone\":\"13900000000\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerContacts/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].phone").value("13900000000"))
                .andExpect(jsonPath("$.data.list[0].creatorUserName").isNotEmpty());
        postJson("/api/crm/CrmCustomerUserRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].userId").value("admin"));
    }

    @Test
    void submittedVerifyCustomerIsListed() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmCustomerVerify", "{\"name\":\"核实客户" + tag + "\",\"address\":\"[\\\"11\\\"]\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerVerify/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("核实客户" + tag))
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("1"));
    }
}
