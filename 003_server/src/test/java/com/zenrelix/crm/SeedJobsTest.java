/*
 * Checks CRM endpoints that depend on seeded region, role and organization data. The first test
 * lists a customer whose address holds region codes and expects a joined address name and a short
 * city name. The second walks an opportunity through several steps: creation against a category
 * written straight to the database, listing, detail, a verify trend, the verify count, a follow-up
 * trend, the follow list and statistics. Each step uses the id read from an earlier response.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.LocalDate;

import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 种子行政区划、角色与组织：城市地址的客户列出城市简称；管理员(公司管理部)的商机列表、详情、数量、审核页，
 * BI部人员的跟进列表与商机统计
 */
class SeedJobsTest extends JobTest {

    /**
     * Used only to insert the product category that the opportunity references.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void customerWithCityAddressIsListed() throws Exception {
        String tag = tag();
        // The address is a JSON array held inside a JSON string, so its quotes are escaped twice:
        // once for the Java literal and once for the JSON string value.
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"33\\\",\\\"3301\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].addressName").value("浙江省/杭州市"))
                .andExpect(jsonPath("$.data.list[0].provSimpleName").value("杭州"));
    }

    @Test
    void verifiedAndFollowedOpportunityIsListed() throws Exception {
        String tag = tag();
        // The category id and name both carry the tag, and the parent id is fixed at '1'.
        jdbcTemplate.update("INSERT INTO crm_product_category (ID, PARENT_ID, NAME) VALUES (?, '1', ?)", "pc" + tag, "分类" + tag);
        // The create response's data field holds the new customer id, which the opportunity then
        // points at.
        String customerId = JsonPath.read(postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"33\\\"]\"}")
                .andReturn().getResponse().getContentAsString(), "$.data");
        // productCategoryId is sent as an array holding only the category inserted above.
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[\"pc" + tag
                + "\"],\"description\":\"商机" + tag + "\",\"ifSubmit\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter is only the tag while the stored description is 商机 plus the tag, so the list
        // has to match on part of the description.
        String oppoId = JsonPath.read(postJson("/api/crm/CrmCustomerOpportunity/getList", "{\"currentPage\":1,\"pageSize\":20,\"description\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        getPath("/api/crm/CrmCustomerOpportunity/" + oppoId)
                .andExpect(jsonPath("$.data.description").value("商机" + tag));

        // Passing a verify trend is what should put the opportunity into the switchType verify
        // list and the verify count below.
        postJson("/api/crm/CrmCustomerOpportunity/createTrends", "{\"id\":\"" + oppoId + "\",\"witchKind\":\"pass\",\"type\":\"verify\",\"actor\":\"saler\",\"description\":\"核实\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerOpportunity/getList", "{\"currentPage\":1,\"pageSize\":20,\"switchType\":\"verify\",\"description\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].id").value(oppoId));
        // The count is only required to be at least one, because other data in the database may
        // also be counted as verify.
        postJson("/api/crm/CrmCustomerOpportunity/countByEnableMark", "{}")
                .andExpect(jsonPath("$.data.verify").value(greaterThanOrEqualTo(1)));

        postJson("/api/crm/CrmCustomerOpportunity/createTrendsByFollow", "{\"customerOpportunityId\":\"" + oppoId + "\",\"description\":\"跟进" + tag + "\",\"scope\":\"user\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The follow list is filtered with productName set to the tag, and the follow row is
        // expected to resolve its affiliatedName to 管理员 from the seeded organization data.
        postJson("/api/crm/CrmCustomerOpportunityTrends/followList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].followDescription").value("跟进" + tag))
                .andExpect(jsonPath("$.data.list[0].affiliatedName").value("管理员"));
        // The date in the path is tomorrow, written by LocalDate.toString in yyyy-MM-dd form, so
        // the statistics window reaches past today's opportunity.
        getPath("/api/crm/CrmCustomerOpportunity/statisticsList/" + LocalDate.now().plusDays(1))
                .andExpect(jsonPath("$.data.total").value(greaterThanOrEqualTo(1)));
    }
}
