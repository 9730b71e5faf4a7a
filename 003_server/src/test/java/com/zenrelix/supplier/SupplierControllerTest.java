/*
 * Covers the supplier, supplier-change and supplier-evaluation endpoints. Each test saves a record
 * under a tagged name and reads it back through the paged getList, filtered by that name. A list
 * length of 1 therefore means only this run's record matched. One test also checks that
 * createOrUpdate with an id edits the existing supplier in place.
 */
package com.zenrelix.supplier;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 供应商、供应商变更与供应商评价：暂存后按供应商名称列出
 */
class SupplierControllerTest extends JobTest {

    @Test
    void savedSupplierIsListedInUse() throws Exception {
        String name = "供应商" + tag();
        postJson("/api/supplier/supplier", "{\"supplierName\":\"" + name + "\",\"status\":0,\"corporate\":\"张三\","
                + "\"supplierProductList\":[{\"productName\":\"交换机\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The answer must hold the corporate value that was sent and a supplierUseState of the
        // string "1", which the request did not set.
        postJson("/api/supplier/supplier/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].corporate").value("张三"))
                .andExpect(jsonPath("$.data.list[0].supplierUseState").value("1"));
    }

    @Test
    void updatedSupplierKeepsItsCodeAndProducts() throws Exception {
        String name = "供应商" + tag();
        // Without an id this call creates the supplier, and the id and code are read back from the
        // list afterwards.
        postJson("/api/supplier/supplier/createOrUpdate", "{\"supplierName\":\"" + name + "\",\"supplierProductList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        String listed = postJson("/api/supplier/supplier/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString();
        // The id and code from the first listing are the keys the update must keep.
        String id = JsonPath.read(listed, "$.data.list[0].id");
        String code = JsonPath.read(listed, "$.data.list[0].code");
        // 更新不重新编号，按编号取回的是同一供应商及其产品
        postJson("/api/supplier/supplier/createOrUpdate", "{\"id\":\"" + id + "\",\"supplierName\":\"" + name + "改\","
                + "\"supplierProductList\":[{\"productName\":\"交换机\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The lookup uses the code, not the id, so a renumbered or duplicated supplier would miss
        // or return a different id.
        getPath("/api/supplier/supplier/getInfoByCodeOrId/" + code)
                .andExpect(jsonPath("$.data.id").value(id))
                .andExpect(jsonPath("$.data.supplierName").value(name + "改"))
                .andExpect(jsonPath("$.data.supplierProductList.length()").value(1));
    }

    @Test
    void savedChangeIsListed() throws Exception {
        String name = "变更" + tag();
        // This setup call's answer is not checked; if it failed, reading list[0] below throws.
        postJson("/api/supplier/supplier", "{\"supplierName\":\"" + name + "\",\"status\":0,\"supplierProductList\":[]}");
        String supplierId = JsonPath.read(postJson("/api/supplier/supplier/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        // The change points at the supplier by id and repeats the name so the change list can be
        // filtered on it.
        postJson("/api/supplier/SupplierChange", "{\"supplierId\":\"" + supplierId + "\",\"supplierName\":\"" + name + "\",\"status\":0,\"corporate\":\"李四\","
                + "\"contractsupplierproductchangeList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/supplier/SupplierChange/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].corporate").value("李四"));
    }

    @Test
    void savedEvaluationIsListed() throws Exception {
        String name = "评价" + tag();
        postJson("/api/supplier/supplierevaluation", "{\"supplierName\":\"" + name + "\",\"status\":0,\"totalScore\":\"90\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/supplier/supplierevaluation/getList", "{\"currentPage\":1,\"pageSize\":20,\"supplierName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].totalScore").value("90.0000"));
    }
}
