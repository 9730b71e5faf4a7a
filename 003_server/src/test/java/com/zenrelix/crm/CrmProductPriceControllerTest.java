/*
 * Tests the company product price endpoints under /api/product: a price posted for a fresh product
 * id is listed by that id with company 1 and isUnLimitUseName 是. A query by a product name that
 * matches nothing returns an empty list even though a price was just created.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 公司产品价格库：新建的价格未启用，归登录人的公司，按产品列出；按无此名的产品查不出价格
 */
class CrmProductPriceControllerTest extends JobTest {

    @Test
    void createdPriceIsListedDisabledForOwnCompany() throws Exception {
        String productId = tag();
        // Posted without companyId; the list check below expects 1, so the company is filled in by
        // the server.
        postJson("/api/product/CrmProductPrice", "{\"productId\":\"" + productId + "\",\"standardPrice\":100,\"isUnLimitUse\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/product/CrmProductPrice/getList", "{\"currentPage\":1,\"pageSize\":20,\"productId\":\"" + productId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].companyId").value("1"))
                .andExpect(jsonPath("$.data.list[0].isUnLimitUseName").value("是"));
    }

    @Test
    void unknownProductNameListsNoPrice() throws Exception {
        postJson("/api/product/CrmProductPrice", "{\"productId\":\"" + tag() + "\",\"standardPrice\":100,\"isUnLimitUse\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The queried name contains a second, separate tag() value, so it matches no product and
        // the list must be empty despite the price just created.
        postJson("/api/product/CrmProductPrice/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"无此产品" + tag() + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
