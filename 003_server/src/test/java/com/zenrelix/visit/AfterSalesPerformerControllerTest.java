package com.zenrelix.visit;

import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售后执行人：登记后列表带出客户名称与执行人姓名
 */
class AfterSalesPerformerControllerTest extends JobTest {

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Test
    void performerRecordShowsCustomerAndPerformers() throws Exception {
        String tag = tag();
        CrmCustomerEntity customer = new CrmCustomerEntity();
        customer.setId("cus" + tag);
        customer.setName("客户" + tag);
        crmCustomerService.save(customer);

        postJson("/api/visit/AfterSalesPerformer", "{\"customerId\":\"cus" + tag + "\",\"performerDate\":1767225600000,"
                + "\"description\":\"执行" + tag + "\",\"performerList\":[{\"performerUserId\":\"admin\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/AfterSalesPerformer/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户" + tag))
                .andExpect(jsonPath("$.data.list[0].description").value("执行" + tag))
                .andExpect(jsonPath("$.data.list[0].performerUserName").value("管理员/admin"));
    }
}
