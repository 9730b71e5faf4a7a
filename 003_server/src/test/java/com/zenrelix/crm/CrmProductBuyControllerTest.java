/*
 * Checks that updating a purchase product owned by another company is refused: a row is inserted
 * directly with company id c plus the tag, a rename is sent through the controller, and the table
 * is read back.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 外购产品：只改本公司的外购产品
 */
class CrmProductBuyControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void productOfAnotherCompanyIsNotChanged() throws Exception {
        String id = tag();
        // Category 2 and company c plus the tag are written directly, so the row's company differs
        // from the one the requests run under.
        jdbcTemplate.update("INSERT INTO crm_product_buy (ID, CATEGORY_ID, PRODUCT_NAME, COMPANY_ID) VALUES (?, ?, ?, ?)",
                id, "2", "他司产品", "c" + id);
        // The body has no id field; the target is named only by the path.
        putJson("/api/crm/CrmProductBuy/" + id, "{\"productName\":\"本司改名\"}")
                .andExpect(jsonPath("$.code").value(400));
        // Reads the table directly to show the refused rename left 他司产品 in place.
        assertEquals("他司产品", jdbcTemplate.queryForObject("SELECT PRODUCT_NAME FROM crm_product_buy WHERE ID = ?", String.class, id));
    }
}
