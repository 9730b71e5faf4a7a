/*
 * Checks product-to-customer relations through the endpoints: a relation is created once and
 * listed with its product, a product without a category yields an empty company grouping, and an
 * address filter that matches no customer yields an empty list. Each test first makes a product
 * named with its tag, then reads the product id back from the filtered product list and builds the
 * relation JSON from it.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户产品关系：同一客户同一产品只建一次，按客户列出并带出产品；未分类的产品不挡按公司分组；
 * 按无客户的地区筛选得到空列表
 */
class CrmProductRelationControllerTest extends JobTest {

    @Test
    void relationIsCreatedOnceAndListedWithProduct() throws Exception {
        String tag = tag();
        String name = "关系产品" + tag;
        postJson("/api/crm/CrmProduct", "{\"productName\":\"" + name + "\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/crm/CrmProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString();
        // The create response is not read for the id; the list filtered by the tagged product name
        // gives it as the first row.
        String productId = JsonPath.read(body, "$.data.list[0].id");

        // The tag doubles as the customer id, so no customer row is needed and the later list by
        // customerId sees only this relation.
        String json = "{\"customerId\":\"" + tag + "\",\"productId\":\"" + productId + "\",\"companyId\":\"1\",\"isStop\":0}";
        postJson("/api/crm/CrmProductRelation", json).andExpect(jsonPath("$.msg").value("创建成功"));
        // Posting the same customer and product again still answers 200, and data holds a single
        // element, which shows the pair is stored only once.
        postJson("/api/crm/CrmProductRelation", json)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1));
        // One row is expected for the tagged customer, with the product joined in under
        // crmProduct.
        postJson("/api/crm/CrmProductRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].crmProduct.productName").value(name));
    }

    @Test
    void groupingByCompanySkipsUncategorizedProduct() throws Exception {
        String tag = tag();
        String name = "未分类产品" + tag;
        postJson("/api/crm/CrmProduct", "{\"productName\":\"" + name + "\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/crm/CrmProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString();
        String productId = JsonPath.read(body, "$.data.list[0].id");
        postJson("/api/crm/CrmProductRelation", "{\"customerId\":\"" + tag + "\",\"productId\":\"" + productId + "\",\"companyId\":\"1\",\"isStop\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The product was made without a category, so grouping by company returns an empty array
        // with code 200 instead of failing.
        getPath("/api/crm/CrmProductRelation/getByCustomerIdGroupByCompany/" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void addressWithoutCustomersListsNothing() throws Exception {
        // The address filter is a list of code pairs; with a tagged code no customer can match, so
        // the list must come back empty rather than unfiltered.
        postJson("/api/crm/CrmProductRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"address\":[[\"99\",\"" + tag() + "\"]]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
