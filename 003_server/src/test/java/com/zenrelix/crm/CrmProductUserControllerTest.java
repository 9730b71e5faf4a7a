/*
 * Checks the product owner endpoints: owners are created from a list of product ids with a
 * manager, an update writes the row named in the path, and owners can be read back by product id.
 * The row id for the update is looked up with JdbcTemplate, because the tests do not read it from
 * the create response.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品负责人：按路径中的编号修改负责人记录；按产品编号查得该产品的负责人
 */
class CrmProductUserControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void updateWritesTheRowOfThePath() throws Exception {
        String productId = tag();
        // Create takes a list of product ids and one manager; the lookup below expects exactly one
        // row for the single tagged product id.
        postJson("/api/crm/CrmProductUser", "{\"productList\":[\"" + productId + "\"],\"productManager\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200));
        String id = jdbcTemplate.queryForObject("SELECT ID FROM crm_product_user WHERE PRODUCT_ID = ?", String.class, productId);
        // The body carries no id, so the only row that can change is the one named in the path;
        // testHead goes from unset to saler.
        putJson("/api/crm/CrmProductUser/" + id, "{\"productId\":\"" + productId + "\",\"productManager\":\"admin\",\"testHead\":\"saler\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/crm/CrmProductUser/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.testHead").value("saler"));
    }

    @Test
    void ownersAreFoundByProductId() throws Exception {
        String productId = tag();
        postJson("/api/crm/CrmProductUser", "{\"productList\":[\"" + productId + "\"],\"productManager\":\"manager\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The path value is a product id, not a row id; exactly one owner row with manager as
        // productManager is expected.
        getPath("/api/crm/CrmProductUser/byProductId/" + productId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].productManager").value("manager"));
    }
}
