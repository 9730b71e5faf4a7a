/*
 * Tests products through the product and category controllers. createProduct posts a product and
 * reads its id back from the list by name; createCategory posts a category and reads its id from
 * crm_product_category by name. The tests then check numbering and listing, a refused delete once
 * a customer relation exists, the detail of a product moved into a sub-category, and the product
 * picker for a customer with no products.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品：未分类的产品按“Other”规则编号，新建后按名称列出；客户已关联的产品删不掉；
 * 子分类下的产品可看详情；尚未关联产品的客户可选所有产品
 */
class CrmProductControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void createdProductIsNumberedAndListed() throws Exception {
        String name = "产品" + tag();
        // No categoryId is sent; the list must still show company 1, a non-empty productCode, and
        // enabledMarkName 是 for enabledMark 1.
        postJson("/api/crm/CrmProduct", "{\"productName\":\"" + name + "\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].companyId").value("1"))
                .andExpect(jsonPath("$.data.list[0].productCode").isNotEmpty())
                .andExpect(jsonPath("$.data.list[0].enabledMarkName").value("是"));
    }

    @Test
    void productLinkedToCustomerIsNotDeleted() throws Exception {
        String tag = tag();
        String productId = createProduct("产品" + tag);
        // The customer id is just the tag string; no customer row is created, only the relation to
        // the product.
        postJson("/api/crm/CrmProductRelation", "{\"customerId\":\"" + tag + "\",\"productId\":\"" + productId + "\",\"companyId\":\"1\",\"isStop\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // Deleting through batchRemove with the linked product id is refused with 400.
        deletePath("/api/crm/CrmProduct/batchRemove/" + productId)
                .andExpect(jsonPath("$.code").value(400));
    }

    @Test
    void productInSubCategoryShowsDetail() throws Exception {
        String tag = tag();
        String categoryId = createCategory("1", "分类" + tag);
        String subName = "子分类" + tag;
        String subId = createCategory(categoryId, subName);
        String productId = createProduct("产品" + tag);
        // The product is created without a category and moved into the sub-category by this
        // update, two levels below category 1.
        putJson("/api/crm/CrmProduct/" + productId, "{\"productName\":\"产品" + tag + "\",\"categoryId\":\"" + subId + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/CrmProduct/detail/" + productId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.categoryName").value(subName));
    }

    @Test
    void customerWithoutProductsCanPickAny() throws Exception {
        String tag = tag();
        String productId = createProduct("产品" + tag);
        // No relation is made for this customer id; filtering by the product's name must return it
        // as the first row.
        postJson("/api/crm/CrmProduct/getCusProductList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + tag + "\",\"productName\":\"产品" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].id").value(productId));
    }

    /**
     * Looks the new id up by name with queryForObject, which throws unless exactly one row
     * matches, so the name must not already exist.
     */
    private String createCategory(String parentId, String name) throws Exception {
        postJson("/api/crm/CrmProductCategory", "{\"parentId\":\"" + parentId + "\",\"name\":\"" + name + "\",\"enabledMark\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        return jdbcTemplate.queryForObject("SELECT ID FROM crm_product_category WHERE NAME = ?", String.class, name);
    }

    /**
     * Returns the id of the first list row for the name; a name shared with older products could
     * return another product's id.
     */
    private String createProduct(String name) throws Exception {
        postJson("/api/crm/CrmProduct", "{\"productName\":\"" + name + "\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/crm/CrmProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data.list[0].id");
    }
}
