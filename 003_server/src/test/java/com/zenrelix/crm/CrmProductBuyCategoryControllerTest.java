/*
 * Tests purchase categories and purchase products through their controllers. Categories posted
 * under parent 1 show up as children of the built-in root with id 1, while those under parent 2
 * can be found, renamed, given a product, listed and deleted in sequence. A product posted under
 * category 1 is checked in the main product list instead, and rows written straight into the table
 * for another company id must not appear in the category tree.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 外购产品分类与外购产品：建在内置分类下的分类、产品存为本公司的内置分类、内置产品；建在外购根分类下的分类及其产品可查、改、删
 */
class CrmProductBuyCategoryControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void categoryUnderBuiltInRootIsShownAsBuiltIn() throws Exception {
        String name = "外购分类" + tag();
        // Parent 1 is the built-in root, so the list below expects this category as a child of the
        // first tree node, which has id 1 and internal true.
        postJson("/api/crm/CrmProductBuyCategory", "{\"parentId\":\"1\",\"name\":\"" + name + "\",\"sort\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // This list returns a tree in data, not a page under data.list, even though paging fields
        // are sent.
        postJson("/api/crm/CrmProductBuyCategory/getList", "{\"currentPage\":1,\"pageSize\":50}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].id").value("1"))
                .andExpect(jsonPath("$.data[0].internal").value(true))
                .andExpect(jsonPath("$.data[0].child[*].name").value(hasItem(name)));
    }

    @Test
    void purchaseCategoryAndProductAreManaged() throws Exception {
        String name = "buy" + tag();
        postJson("/api/crm/CrmProductBuyCategory", "{\"parentId\":\"2\",\"name\":\"" + name + "\",\"sort\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter expression returns every matching child id across all roots as a list; if the
        // name were missing, ids.get(0) would throw instead of failing an assertion.
        List<String> ids = JsonPath.read(postJson("/api/crm/CrmProductBuyCategory/getList", "{\"currentPage\":1,\"pageSize\":50}")
                .andReturn().getResponse().getContentAsString(), "$.data[*].child[?(@.name == '" + name + "')].id");
        String categoryId = ids.get(0);
        // The rename adds 改 to the name; the GET right after and the product list's categoryName
        // both check the new name.
        putJson("/api/crm/CrmProductBuyCategory/" + categoryId, "{\"id\":\"" + categoryId + "\",\"parentId\":\"2\",\"name\":\"" + name + "改\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/CrmProductBuyCategory/" + categoryId).andExpect(jsonPath("$.data.name").value(name + "改"));
        postJson("/api/crm/CrmProductBuy", "{\"categoryId\":\"" + categoryId + "\",\"productName\":\"" + name + "\",\"productAmount\":9.9}")
                .andExpect(jsonPath("$.code").value(200));
        // The product list is filtered by categoryIdList with just this category and reports the
        // category's current name, so categoryName follows the rename done above.
        String productId = JsonPath.read(postJson("/api/crm/CrmProductBuy/getList", "{\"currentPage\":1,\"pageSize\":20,\"categoryIdList\":[\"" + categoryId + "\"]}")
                .andExpect(jsonPath("$.data.list[0].categoryName").value(name + "改"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // The product is deleted before its category; the test does not cover deleting a category
        // that still holds a product.
        deletePath("/api/crm/CrmProductBuy/" + productId).andExpect(jsonPath("$.code").value(200));
        deletePath("/api/crm/CrmProductBuyCategory/" + categoryId).andExpect(jsonPath("$.code").value(200));
        // After deletion the GET still runs but returns no data.
        getPath("/api/crm/CrmProductBuyCategory/" + categoryId).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void productUnderBuiltInCategoryIsSavedAsCompanyProduct() throws Exception {
        String name = "外购产品" + tag();
        // Posted to the purchase product endpoint under category 1, yet checked through the main
        // CrmProduct list: exactly one row with categoryId 1 and a productCode starting with CP.
        postJson("/api/crm/CrmProductBuy", "{\"categoryId\":\"1\",\"productName\":\"" + name + "\",\"productAmount\":9.9}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].categoryId").value("1"))
                .andExpect(jsonPath("$.data.list[0].productCode").value(org.hamcrest.Matchers.startsWith("CP")));
    }

    @Test
    void sortDirectionDoesNotFilterTheList() throws Exception {
        String name = "buy" + tag();
        postJson("/api/crm/CrmProductBuyCategory", "{\"parentId\":\"2\",\"name\":\"" + name + "\",\"sort\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // sort desc is a direction only; the new category must still be present anywhere in the
        // tree.
        postJson("/api/crm/CrmProductBuyCategory/getList", "{\"currentPage\":1,\"pageSize\":50,\"sort\":\"desc\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[*].child[*].name").value(hasItem(name)));
    }

    @Test
    void categoriesOfAnotherCompanyAreNotListed() throws Exception {
        String id = tag();
        // Inserted straight into the table with company id c plus the tag, so no controller logic
        // sets its company.
        jdbcTemplate.update("INSERT INTO crm_product_buy_category (ID, PARENT_ID, NAME, SORT, COMPANY_ID) VALUES (?, ?, ?, ?, ?)",
                id, "2", "他司" + id, 1, "c" + id);
        // The request names that other company in companyId, yet the category must still be
        // absent, so the listing does not take its company from the request body.
        postJson("/api/crm/CrmProductBuyCategory/getList", "{\"currentPage\":1,\"pageSize\":50,\"companyId\":\"c" + id + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[*].child[*].name").value(not(hasItem("他司" + id))));
    }
}
