/*
 * Covers customer-opportunity endpoints, mixing HTTP calls with direct JDBC inserts and reads, and
 * calls the service bean for the no-product customer count. Most tests create an opportunity for a
 * tagged customer id and take its generated id from the first row of getList filtered by that
 * customer. Some requests are sent through mockMvc with another user id in the Authorization
 * header, to check what that user sees in the verify and examine views.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 商机：新建的商机在该客户的商机列表里，其产品分类与新建动态按商机查得到；没有产品分类不能建。
 * 协助人员为商机产品分类所属公司的销售经理，带其公司简称；添加协助后详情里有协助；驳回待结项的商机通知创建人；
 * 没有角色的用户待审核的商机为空；按创建时间段导出；统计商机没有产品的客户数；
 * 审核范围略过没有产品分类或创建人没有公司的商机
 */
class CrmCustomerOpportunityControllerTest extends JobTest {

    /**
     * Used to seed categories, users, opportunities and relations, and to read back messages.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Called directly for the no-product customer count, which this test reads without an HTTP
     * call.
     */
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;

    @Test
    void rejectingOpportunityToCloseNotifiesCreator() throws Exception {
        String customerId = tag();
        // The category is inserted under parent '1', and its id is the one the opportunity refers
        // to.
        jdbcTemplate.update("INSERT INTO crm_product_category (ID, PARENT_ID, NAME) VALUES (?, '1', ?)", "pc" + customerId, "分类" + customerId);
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[\"pc" + customerId
                + "\"],\"ifSubmit\":\"1\"}").andExpect(jsonPath("$.code").value(200));
        String oppoId = JsonPath.read(postJson("/api/crm/CrmCustomerOpportunity/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // endOppo is called three times in this order, with enabledMark 2, 3 and 10 and the same
        // tagged description, and each call must succeed.
        for (int enabledMark : new int[]{2, 3, 10}) {
            postJson("/api/crm/CrmCustomerOpportunity/endOppo", "{\"id\":\"" + oppoId + "\",\"enabledMark\":" + enabledMark
                    + ",\"trendsDescription\":\"驳回" + customerId + "\"}").andExpect(jsonPath("$.code").value(200));
        }
        // Exactly one rejection message that carries the tag may exist, addressed to admin, so
        // only one of the three calls may send it.
        assertThat(jdbcTemplate.queryForList("SELECT TO_USER_ID FROM base_message WHERE TITLE = ? AND BODY_TEXT LIKE ?", String.class,
                "您提交的待结项商机已被驳回!", "%驳回" + customerId + "%")).containsExactly("admin");
    }

    @Test
    void opportunityIsListedWithCategoryAndTrend() throws Exception {
        String customerId = tag();
        String category = tag();
        // An empty productCategoryId array is refused with 400 and the empty-category message.
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[]}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("产品分类不能为空"));
        // The category id is a bare tag with no category row behind it; the relation list below
        // must still return it.
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[\"" + category
                + "\"],\"description\":\"采购" + customerId + "\",\"ifSubmit\":\"0\"}")
                .andExpect(jsonPath("$.code").value(200));
        String oppoId = com.jayway.jsonpath.JsonPath.read(
                postJson("/api/crm/CrmCustomerOpportunity/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                        .andExpect(jsonPath("$.code").value(200))
                        .andExpect(jsonPath("$.data.list[0].description").value("采购" + customerId))
                        .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // A single category in the request gives exactly one relation row.
        postJson("/api/crm/CrmCustomerOpportunityRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerOpportunityId\":\"" + oppoId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].productCategoryId").value(category))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
        postJson("/api/crm/CrmCustomerOpportunityTrends", "{\"customerOpportunityId\":\"" + oppoId + "\",\"description\":\"补充需求\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Unlike the paged lists above, trends getList returns a plain array under data.
        postJson("/api/crm/CrmCustomerOpportunityTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerOpportunityId\":\"" + oppoId + "\",\"description\":\"补充需求\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].description").value("补充需求"));
    }

    @Test
    void helpersOfOpportunityShowTheirCompany() throws Exception {
        String tag = tag();
        postJson("/api/crm/CrmProductCategory", "{\"parentId\":\"1\",\"name\":\"pc" + tag + "\",\"enabledMark\":\"1\",\"sort\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // The category is created under parent 1, so it is read from the children of the first
        // top-level entry, and the filter expression picks it out by name.
        String category = JsonPath.<List<String>>read(
                postJson("/api/crm/CrmProductCategory/getList", "{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"1\",\"name\":\"pc" + tag + "\"}")
                        .andReturn().getResponse().getContentAsString(), "$.data[0].child[?(@.name == 'pc" + tag + "')].id").get(0);
        // The customer gets a two-level address of area codes, and its id is the data of the
        // create response.
        String customerId = JsonPath.read(postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"33\\\",\\\"3301\\\"]\"}")
                .andReturn().getResponse().getContentAsString(), "$.data");
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[\"" + category
                + "\"],\"description\":\"协助" + tag + "\",\"ifSubmit\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        String oppoId = JsonPath.read(
                postJson("/api/crm/CrmCustomerOpportunity/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                        .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // Both helper endpoints take the same body, made of the opportunity id and the customer
        // id.
        String opportunity = "{\"id\":\"" + oppoId + "\",\"customerId\":\"" + customerId + "\"}";
        for (String path : new String[]{"getUserList", "confirmAssist"}) {
            postJson("/api/crm/CrmCustomerOpportunity/" + path, opportunity)
                    .andExpect(jsonPath("$.code").value(200))
                    .andExpect(jsonPath("$.data[?(@.id == 'manager')].organizeId").value(contains("总公司")));
        }
        // help "1" and trendsScope company are expected back in the detail as help and helpScopt.
        postJson("/api/crm/CrmCustomerOpportunity/addActor", "{\"id\":\"" + oppoId + "\",\"help\":\"1\",\"trendsScope\":\"company\",\"trendsDescription\":\"请协助\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/CrmCustomerOpportunity/" + oppoId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.help").value("1"))
                .andExpect(jsonPath("$.data.helpScopt").value("company"));
    }

    @Test
    void verifyListOfUserWithoutRolesIsEmpty() throws Exception {
        String user = tag();
        // The user row has only an id and a name, and no roles are set up for it here.
        jdbcTemplate.update("INSERT INTO base_user (ID, REAL_NAME) VALUES (?, ?)", user, "无角色" + user);
        // Sent through mockMvc directly so that the Authorization header can carry the new user's
        // id.
        mockMvc.perform(post("/api/crm/CrmCustomerOpportunity/getList").header("Authorization", user)
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"switchType\":\"verify\",\"customerId\":\"" + user + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list").isEmpty());
        // For that user, the verify count must be 0 as well.
        mockMvc.perform(post("/api/crm/CrmCustomerOpportunity/countByEnableMark").header("Authorization", user)
                        .contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(jsonPath("$.data.verify").value(0));
    }

    @Test
    void opportunitiesAreExportedForACreationTimeRange() throws Exception {
        // Creates at least one opportunity just before the time range queried next.
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + tag() + "\",\"productCategoryId\":[\"" + tag() + "\"],\"ifSubmit\":\"0\"}")
                .andExpect(jsonPath("$.code").value(200));
        long now = System.currentTimeMillis();
        // creatorTime is given twice, as start and end in epoch milliseconds, and 86400000 ms
        // reaches one day back from now; only the response code is checked.
        getPath("/api/crm/CrmCustomerOpportunity/Actions/Export?selectKey=description&dataType=1&creatorTime=" + (now - 86400000L) + "&creatorTime=" + now)
                .andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void customersWhoseOpportunitiesHaveNoProductAreCounted() throws Exception {
        // The count covers the whole table, so the test compares it with a value read before its
        // own inserts rather than with a fixed number.
        long before = crmCustomerOpportunityService.getCustomerNoProduct();
        String without = tag();
        String with = tag();
        // Customer without gets two opportunities and customer with gets one.
        for (String customerId : new String[]{without, without, with}) {
            postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[\"" + tag() + "\"],\"ifSubmit\":\"0\"}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // A product relation row for customer with keeps that customer out of the count.
        jdbcTemplate.update("INSERT INTO crm_product_relation (ID, CUSTOMER_ID) VALUES (?, ?)", with, with);
        // Only customer without is added, once despite its two opportunities, so customers are
        // counted once each.
        assertThat(crmCustomerOpportunityService.getCustomerNoProduct()).isEqualTo(before + 1);
    }

    @Test
    void examineScopeSkipsOpportunitiesWithoutCategoryOrCreatorCompany() throws Exception {
        String tag = tag();
        // The category exists, but no relation links it to the first opportunity below.
        jdbcTemplate.update("INSERT INTO crm_product_category (ID, PARENT_ID, NAME) VALUES (?, '1', ?)", "pc" + tag, "分类" + tag);
        // This opportunity is created by user id saler and has no category relation.
        jdbcTemplate.update("INSERT INTO crm_customer_opportunity (ID, CUSTOMER_ID, ENABLED_MARK, CREATOR_USER_ID) VALUES (?, ?, 1, 'saler')", "no" + tag, tag);
        // A user with only an id and a name, used as the creator of the second opportunity.
        jdbcTemplate.update("INSERT INTO base_user (ID, REAL_NAME) VALUES (?, ?)", tag, "无公司" + tag);
        jdbcTemplate.update("INSERT INTO crm_customer_opportunity (ID, CUSTOMER_ID, ENABLED_MARK, CREATOR_USER_ID) VALUES (?, ?, 1, ?)", "nocompany" + tag, tag, tag);
        // Only the nocompany opportunity is linked to the category, so each of the two lacks one
        // of the two conditions named in the class comment.
        jdbcTemplate.update("INSERT INTO crm_customer_opportunity_relation (ID, CUSTOMER_OPPORTUNITY_ID, PRODUCT_CATEGORY_ID) VALUES (?, ?, ?)", tag, "nocompany" + tag, "pc" + tag);
        // Both admin and manager must get an empty examine list for the tagged customer, so
        // neither opportunity enters either user's scope.
        for (String user : new String[]{"admin", "manager"}) {
            mockMvc.perform(post("/api/crm/CrmCustomerOpportunity/getList").header("Authorization", user).contentType(MediaType.APPLICATION_JSON)
                            .content("{\"currentPage\":1,\"pageSize\":20,\"switchType\":\"examine\",\"customerOppoId\":\"" + tag + "\"}"))
                    .andExpect(jsonPath("$.code").value(200))
                    .andExpect(jsonPath("$.data.list").isEmpty());
        }
    }
}
