/*
 * Covers customer contacts and customer verification over HTTP, using JDBC to find ids and to
 * check stored flags directly. Contact tests create contacts against bare tagged customer ids, or
 * nest them in a customer create, and then read them through the list, the relation list and the
 * by-customer query. The main-contact test inserts three contacts across two customers and checks
 * every PUBLIC_MARK after the switch. The verification tests submit a record and find it by its
 * name or by its alias.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户联系人与客户核实：新建联系人后列表可见且录入人自动关注其客户；随客户保存的联系人在客户信息和按客户查询中可见；
 * 提交的核实客户列表可见，按别名也查得到；设主要联系人只清同一客户其他联系人的主要标记
 */
class CrmCustomerContactsControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void settingMainContactKeepsOtherCustomersMainContact() throws Exception {
        String tag = tag();
        // 甲 starts as the main contact of customer a (publicMark 1), and 乙 has no mark.
        postJson("/api/crm/CrmCustomerContacts", "{\"customerId\":\"a" + tag + "\",\"name\":\"甲" + tag + "\",\"publicMark\":1}");
        postJson("/api/crm/CrmCustomerContacts", "{\"customerId\":\"a" + tag + "\",\"name\":\"乙" + tag + "\"}");
        // 丙 is the main contact of a different customer, b, and must not be touched.
        postJson("/api/crm/CrmCustomerContacts", "{\"customerId\":\"b" + tag + "\",\"name\":\"丙" + tag + "\",\"publicMark\":1}");
        // The id is looked up by the tagged name, because the create responses are not read.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM crm_customer_contacts WHERE NAME = ?", String.class, "乙" + tag);
        // The request names both the contact and its customer, which limits the clearing to
        // contacts of customer a.
        postJson("/api/crm/CrmCustomerContacts/setDefault", "{\"id\":\"" + id + "\",\"customerId\":\"a" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // CONCAT joins name and mark into one string per row: 甲 must drop to 0, 乙 must rise to 1,
        // and 丙 of customer b must keep 1.
        assertThat(jdbcTemplate.queryForList("SELECT CONCAT(NAME, PUBLIC_MARK) FROM crm_customer_contacts WHERE NAME LIKE ?", String.class, "%" + tag))
                .containsExactlyInAnyOrder("甲" + tag + "0", "乙" + tag + "1", "丙" + tag + "1");
    }

    @Test
    void contactIsListedAndCustomerFollowed() throws Exception {
        String tag = tag();
        // customerId is the bare tag; no customer row is created for it.
        postJson("/api/crm/CrmCustomerContacts", "{\"customerId\":\"" + tag + "\",\"name\":\"联系人" + tag + "\",\"phone\":\"13900000000\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerContacts/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].phone").value("13900000000"))
                .andExpect(jsonPath("$.data.list[0].creatorUserName").isNotEmpty());
        // Creating the contact is also expected to add a relation row that ties admin to the
        // contact's customer id.
        postJson("/api/crm/CrmCustomerUserRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].userId").value("admin"));
        // The by-customer query returns a plain array under data rather than a paged list, and
        // isBlock comes back as the string "0".
        postJson("/api/crm/CrmCustomerContacts/getListByCustomerId", "{\"customerId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data[0].isBlock").value("0"))
                .andExpect(jsonPath("$.data[0].phone").value("13900000000"));
    }

    @Test
    void contactsSavedWithCustomerAreShown() throws Exception {
        String tag = tag();
        // The create response's data is the new customer id, and the nested crmcustomerList
        // carries two contacts that are saved along with the customer.
        String customerId = JsonPath.read(postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"11\\\"]\","
                        + "\"crmcustomerList\":[{\"name\":\"甲" + tag + "\"},{\"name\":\"乙" + tag + "\"}]}")
                .andReturn().getResponse().getContentAsString(), "$.data");
        getPath("/api/crm/CrmCustomer/" + customerId)
                .andExpect(jsonPath("$.data.crmcustomerList.length()").value(2));
        // Both nested contacts must also come back through the contacts endpoint, so they are
        // stored as contact rows of this customer.
        postJson("/api/crm/CrmCustomerContacts/getListByCustomerId", "{\"customerId\":\"" + customerId + "\"}")
                .andExpect(jsonPath("$.data.length()").value(2));
    }

    @Test
    void submittedVerifyCustomerIsListed() throws Exception {
        String tag = tag();
        // status 1 in the request is expected to appear as enabledMark "1" in the list.
        postJson("/api/crm/CrmCustomerVerify", "{\"name\":\"核实客户" + tag + "\",\"address\":\"[\\\"11\\\"]\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerVerify/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("核实客户" + tag))
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("1"));
    }

    @Test
    void verifyCustomerIsFoundByAlias() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmCustomerVerify", "{\"name\":\"核实客户" + tag + "\",\"alias\":\"别名" + tag + "\",\"address\":\"[\\\"11\\\"]\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // The name filter is given the alias, yet the row must come back under its real name, so
        // the filter also searches the alias.
        postJson("/api/crm/CrmCustomerVerify/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"别名" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("核实客户" + tag));
    }
}
