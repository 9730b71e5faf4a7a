/*
 * Tests after-sales performer records, which link a customer to a list of performer users. A
 * customer is saved through the CRM service first so that the list can resolve its name. A record
 * is then created over HTTP, listed by a fragment of the customer name, filtered by performer
 * user, and finally edited through a PUT whose body carries no id.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售后执行人：登记后列表带出客户名称与执行人姓名，可按执行人筛选；修改按路径上的 id
 */
class AfterSalesPerformerControllerTest extends JobTest {

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Test
    void performerRecordShowsCustomerAndPerformers() throws Exception {
        String tag = tag();
        // The customer must exist before the record is listed: the record only holds customerId,
        // yet the list is expected to return the customer's name.
        CrmCustomerEntity customer = new CrmCustomerEntity();
        customer.setId("cus" + tag);
        customer.setName("客户" + tag);
        crmCustomerService.save(customer);

        postJson("/api/visit/AfterSalesPerformer", "{\"customerId\":\"cus" + tag + "\",\"performerDate\":1767225600000,"
                + "\"description\":\"执行" + tag + "\",\"performerList\":[{\"performerUserId\":\"admin\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The customerName filter gets only the tag, so it must match by containment rather than
        // equality; the admin performer is expected to be shown as 管理员/admin.
        postJson("/api/visit/AfterSalesPerformer/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户" + tag))
                .andExpect(jsonPath("$.data.list[0].description").value("执行" + tag))
                .andExpect(jsonPath("$.data.list[0].performerUserName").value("管理员/admin"));
        // 按没有执行记录的执行人筛选，查不到
        String list = postJson("/api/visit/AfterSalesPerformer/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerName\":\"" + tag + "\",\"performerUserId\":\"admin\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        // A performer id that has no record gives a total of 0, so the performerUserId filter
        // really narrows the list.
        postJson("/api/visit/AfterSalesPerformer/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerName\":\"" + tag + "\",\"performerUserId\":\"nobody\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(0));

        // 修改表单不带 id 时按路径上的 id 修改
        String id = JsonPath.read(list, "$.data.list[0].id");
        // The body has no id, so the update has to take the id from the path; the GET that follows
        // confirms the new description was stored under that id.
        putJson("/api/visit/AfterSalesPerformer/" + id, "{\"customerId\":\"cus" + tag + "\",\"description\":\"改" + tag + "\","
                + "\"performerList\":[{\"performerUserId\":\"admin\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/AfterSalesPerformer/" + id).andExpect(jsonPath("$.data.description").value("改" + tag));
    }
}
