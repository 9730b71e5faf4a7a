/*
 * Batch-creates two contacts for a made-up customer id and lists them by that id. It then sends a
 * batch whose two entries share a name and expects it to be rejected.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 拜访客户联系人：批量新建后按客户查得到，同一批里重名时拒绝
 */
class VisitContactControllerTest extends JobTest {

    @Test
    void createdContactsAreListedByCustomerAndNamesMustDiffer() throws Exception {
        String customerId = "cus" + tag();
        // The first batch also sends customerSource visit and enabledMark 1, while the second
        // batch sends only customerId and names.
        postJson("/api/visit/VisitContact", "{\"customerId\":\"" + customerId + "\",\"customerSource\":\"visit\",\"enabledMark\":\"1\","
                + "\"visitcontactList\":[{\"name\":\"李四\",\"phone\":\"13900000001\"},{\"name\":\"王五\",\"phone\":\"13900000002\"}]}")
                .andExpect(jsonPath("$.code").value(200));

        // containsInAnyOrder requires the list to hold exactly these two names in either order, so
        // a third contact under the tagged customer id would fail it.
        mockMvc.perform(post("/api/visit/VisitContact/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[*].name").value(containsInAnyOrder("李四", "王五")));

        // Both entries carry the same name, and the whole request must answer 400 with the
        // duplicate-name message.
        postJson("/api/visit/VisitContact", "{\"customerId\":\"" + customerId + "\",\"visitcontactList\":[{\"name\":\"赵六\"},{\"name\":\"赵六\"}]}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("名称不能重复"));
    }
}
