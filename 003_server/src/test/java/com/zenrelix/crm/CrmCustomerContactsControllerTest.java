package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户联系人与客户核实：新建联系人后列表可见且录入人自动关注其客户；随客户保存的联系人在客户信息和按客户查询中可见；
 * 提交的核实客户列表可见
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
        postJson("/api/crm/CrmCustomerContacts/getListByCustomerId", "{\"customerId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data[0].isBlock").value("0"))
                .andExpect(jsonPath("$.data[0].phone").value("13900000000"));
    }

    @Test
    void contactsSavedWithCustomerAreShown() throws Exception {
        String tag = tag();
        String customerId = JsonPath.read(postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"11\\\"]\","
                        + "\"crmcustomerList\":[{\"name\":\"甲" + tag + "\"},{\"name\":\"乙" + tag + "\"}]}")
                .andReturn().getResponse().getContentAsString(), "$.data");
        getPath("/api/crm/CrmCustomer/" + customerId)
                .andExpect(jsonPath("$.data.crmcustomerList.length()").value(2));
        postJson("/api/crm/CrmCustomerContacts/getListByCustomerId", "{\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.data.length()").value(2));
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
