/*
 * Creates a bidding supplier, finds it by its tagged name in the paged list, updates it through a
 * PUT whose path carries the listed id, and lists it again to see the new code. The first list's
 * total of 1 relies on the tagged name matching only this supplier.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 投标供应商：新建的供应商按名称查得到
 */
class BeforeSaleBiddingSuppliersControllerTest extends JobTest {

    @Test
    void createdSupplierIsListedByName() throws Exception {
        String name = "供应商" + tag();
        postJson("/api/visit/BeforeSaleBiddingSuppliers", "{\"supplierName\":\"" + name + "\",\"ncCode\":\"NC01\",\"description\":\"备注\"}")
                .andExpect(jsonPath("$.code").value(200));

        // The list body is kept because the update below takes the supplier id from list[0].
        String list = mockMvc.perform(post("/api/visit/BeforeSaleBiddingSuppliers/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].supplierName").value(name))
                .andExpect(jsonPath("$.data.list[0].ncCode").value("NC01"))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();

        // 修改按路径中的主键保存，表单不带主键
        putJson("/api/visit/BeforeSaleBiddingSuppliers/" + JsonPath.read(list, "$.data.list[0].id"), "{\"supplierName\":\"" + name + "\",\"ncCode\":\"NC02\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The query filters on the same name, which the update did not change, so list[0] is the
        // same supplier; its ncCode turns from NC01 to NC02 only if the PUT saved the row named by
        // the path id.
        mockMvc.perform(post("/api/visit/BeforeSaleBiddingSuppliers/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}"))
                .andExpect(jsonPath("$.data.list[0].ncCode").value("NC02"));
    }
}
