/*
 * Drives the demo product endpoints. One test creates a product and finds it by name in the list.
 * The other updates a product by the id in the path and reads it back, looking up the new id with
 * SQL by product code because the create response is not used.
 */
package com.zenrelix.demo;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 演示产品：新建后按名称列出；按路径中的主键修改后读回
 */
class DemoProductControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void createdProductIsListed() throws Exception {
        String name = "产品" + tag();
        // productCode is "P" plus the full name, so the list check confirms the row belongs to
        // this product.
        postJson("/api/demo/DemoProduct", "{\"name\":\"" + name + "\",\"productCode\":\"P" + name + "\",\"type\":\"soft\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/demo/DemoProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].productCode").value("P" + name));
    }

    @Test
    void updatedProductIsReadBack() throws Exception {
        String code = "P" + tag();
        postJson("/api/demo/DemoProduct", "{\"name\":\"旧名\",\"productCode\":\"" + code + "\",\"type\":\"soft\"}")
                .andExpect(jsonPath("$.code").value(200));
        // queryForObject throws when no row or more than one row matches, so the product code must
        // be unique in demo_product.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM demo_product WHERE PRODUCT_CODE = ?", String.class, code);
        // The path id selects the row to change, and the body resends the same code and type with
        // only the name changed.
        putJson("/api/demo/DemoProduct/" + id, "{\"name\":\"新名\",\"productCode\":\"" + code + "\",\"type\":\"soft\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/demo/DemoProduct/" + id)
                .andExpect(jsonPath("$.data.name").value("新名"));
    }
}
