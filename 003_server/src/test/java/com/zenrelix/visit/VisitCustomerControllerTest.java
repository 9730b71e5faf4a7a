/*
 * Runs the visit-customer API through the JobTest helpers in one test. It creates a customer with
 * a contact, lists it by its own name, then posts the same form again with only the alias changed.
 * Further calls check that a customer with no province or city codes is accepted. They also check
 * that the detail of an unknown id, on a path ending in crm, answers code 400.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 拜访客户：新建的客户进集团客户列表，同名客户不能再建
 */
class VisitCustomerControllerTest extends JobTest {

    @Test
    void createdCustomerIsListedAndNameMustBeNew() throws Exception {
        String name = "拜访客户" + tag();
        // Built once and reused for the second create, which changes only the alias, so the
        // duplicate refusal can only come from the name.
        String form = "{\"name\":\"" + name + "\",\"alias\":\"别名\",\"provId\":\"1100\",\"cityId\":\"1101\","
                + "\"status\":1,\"visitcontactList\":[{\"name\":\"张三\",\"phone\":\"13800000000\"}]}";
        postJson("/api/visit/VisitCustomer", form).andExpect(jsonPath("$.code").value(200));

        // The tagged name is the keyword, so total 1 and list[0] hold only while no other customer
        // carries that name. customerSource crm is the value expected for a customer made through
        // this endpoint.
        postJson("/api/visit/VisitCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"dataRange\":1,\"keyword\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value(name))
                .andExpect(jsonPath("$.data.list[0].customerSource").value("crm"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));

        // The second create expects code 400 rather than an HTTP error status, so the refusal
        // arrives inside a normal JSON reply.
        postJson("/api/visit/VisitCustomer", form.replace("别名", "另一别名"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("名称重复"));

        // 不填省市区也能建客户
        postJson("/api/visit/VisitCustomer", "{\"name\":\"无地址客户" + tag() + "\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // 不存在的客户，详情答“数据不存在”
        getPath("/api/visit/VisitCustomer/detail/none" + tag() + "/crm")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("数据不存在"));
    }
}
