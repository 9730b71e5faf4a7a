/*
 * Walks one draft bid through save, list, detail, a list filtered by an unknown customer, delete
 * and read-back. The id comes from the list response and is reused by the detail, delete and
 * single-read calls, so the steps must run in this order. The private list helper sends the same
 * tender-name query before and after the delete.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售前投标申请：草稿保存后在申请列表查得到，删除后不再列出
 */
class BeforeSaleBidControllerTest extends JobTest {

    @Test
    void draftBidIsListedUntilDeleted() throws Exception {
        String tender = "招标" + tag();
        postJson("/api/visit/BeforeSaleBid", "{\"tenderName\":\"" + tender + "\",\"customerTitle\":\"客户丁\",\"associationProduct\":\"[]\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));

        // Besides the name, the list is expected to show the applicant as 管理员 and the company as
        // 总公司, and a total of 1 means only this draft carries the tagged name.
        String body = list(tender)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].tenderName").value(tender))
                .andExpect(jsonPath("$.data.list[0].applyUserid").value("管理员"))
                .andExpect(jsonPath("$.data.list[0].salerCompanyName").value("总公司"))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(body, "$.data.list[0].id");
        // The detail view is expected to resolve the applicant's display name in its own field,
        // applyUseridName.
        getPath("/api/visit/BeforeSaleBid/detail/" + id).andExpect(jsonPath("$.data.applyUseridName").value("管理员"));
        // 客户名称查不到客户时不应列出任何投标
        mockMvc.perform(post("/api/visit/BeforeSaleBid/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"tenderName\":\"" + tender + "\",\"customerName\":\"无此客户" + tag() + "\"}"))
                .andExpect(jsonPath("$.data.pagination.total").value(0));

        deletePath("/api/visit/BeforeSaleBid/" + id).andExpect(jsonPath("$.code").value(200));
        // After the delete, the same query finds nothing and reading the id answers 400.
        list(tender).andExpect(jsonPath("$.data.pagination.total").value(0));
        getPath("/api/visit/BeforeSaleBid/" + id).andExpect(jsonPath("$.code").value(400));
    }

    /**
     * Returns the unchecked ResultActions so each caller attaches its own expectations to the same
     * paged query.
     */
    private ResultActions list(String tender) throws Exception {
        return mockMvc.perform(post("/api/visit/BeforeSaleBid/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                .contentType(MediaType.APPLICATION_JSON)
                .content("{\"currentPage\":1,\"pageSize\":20,\"tenderName\":\"" + tender + "\"}"));
    }
}
