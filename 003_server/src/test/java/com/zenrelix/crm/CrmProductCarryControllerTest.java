/*
 * Tests product carry periods, which are posted with a list of product ids and a time range and
 * listed per product. The tests post periods whose ranges equal or overlap an existing one for the
 * same product and expect code 400 with the repeat message, then list by product id to count what
 * was stored. The list filter takes the product id in categoryIdList. The last test edits the only
 * period of a product with its own range to show an edit is not refused against itself.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品实施周期：新建后按产品列出；同一产品同一时段再建非默认周期被拒绝，被拒的一批产品一个也不留
 */
class CrmProductCarryControllerTest extends JobTest {

    @Test
    void periodIsListedAndRepeatWithoutDefaultIsRefused() throws Exception {
        String productId = tag();
        // One request may carry several products; timeScope is a two-element array, start then
        // end.
        String json = "{\"productList\":[\"" + productId + "\"],\"timeScope\":[1700000000000,1730000000000],"
                + "\"isDefault\":\"1\",\"standardDays\":30,\"minimumDays\":10}";
        postJson("/api/crm/CrmProductCarry", json).andExpect(jsonPath("$.code").value(200));
        // The same product and the same range a second time is refused with the repeat message
        // even though isDefault is again 1.
        postJson("/api/crm/CrmProductCarry", json)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("产品授权周期重复,必须要有默认数据"));
        // Length 1 shows the refused second post left nothing behind; standardDays 30 is read from
        // the first post.
        postJson("/api/crm/CrmProductCarry/getList", "{\"currentPage\":1,\"pageSize\":20,\"categoryIdList\":[\"" + productId + "\"]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].standardDays").value(30));
    }

    @Test
    void periodOverlappingTheEndOfAnEarlierOneIsRefused() throws Exception {
        String productId = tag();
        postJson("/api/crm/CrmProductCarry", "{\"productList\":[\"" + productId + "\"],\"timeScope\":[1700000000000,1720000000000],\"isDefault\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The new range starts at 1710000000000, which lies inside the earlier 1700000000000 to
        // 1720000000000, so only the ends overlap and it is still refused.
        postJson("/api/crm/CrmProductCarry", "{\"productList\":[\"" + productId + "\"],\"timeScope\":[1710000000000,1730000000000],\"isDefault\":\"1\"}")
                .andExpect(jsonPath("$.code").value(400));
    }

    @Test
    void refusedPeriodsLeaveNoProductOfTheListSaved() throws Exception {
        String first = tag();
        String taken = tag();
        postJson("/api/crm/CrmProductCarry", "{\"productList\":[\"" + taken + "\"],\"timeScope\":[1700000000000,1720000000000],\"isDefault\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // first is listed before taken and has no period yet; only taken clashes with the earlier
        // range.
        postJson("/api/crm/CrmProductCarry", "{\"productList\":[\"" + first + "\",\"" + taken + "\"],\"timeScope\":[1700000000000,1720000000000],\"isDefault\":\"1\"}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("产品授权周期重复,必须要有默认数据"));
        // Zero rows for first proves the whole batch was refused, not just the clashing product.
        postJson("/api/crm/CrmProductCarry/getList", "{\"currentPage\":1,\"pageSize\":20,\"categoryIdList\":[\"" + first + "\"]}")
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }

    @Test
    void lonePeriodCanBeEdited() throws Exception {
        String productId = tag();
        postJson("/api/crm/CrmProductCarry", "{\"productList\":[\"" + productId + "\"],\"timeScope\":[1700000000000,1720000000000],\"isDefault\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/crm/CrmProductCarry/getList", "{\"currentPage\":1,\"pageSize\":20,\"categoryIdList\":[\"" + productId + "\"]}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // The update names the same product and exactly the range the period already has; it
        // succeeds, so the check does not count the period being edited as a repeat of itself.
        putJson("/api/crm/CrmProductCarry/" + id, "{\"id\":\"" + id + "\",\"productId\":\"" + productId + "\",\"timeScope\":[1700000000000,1720000000000],"
                + "\"isDefault\":\"1\",\"remark\":\"改\"}")
                .andExpect(jsonPath("$.code").value(200));
    }
}
