package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import java.util.concurrent.ThreadLocalRandom;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户：在还没有客户的区域新建客户，列表可见且系统编号从该区域的0001起编
 */
class CrmCustomerControllerTest extends JobTest {

    @Test
    void customerOfNewAreaIsNumberedAndListed() throws Exception {
        String tag = tag();
        String area = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"" + area + "\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));

        postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("客户" + tag))
                .andExpect(jsonPath("$.data.list[0].systemCode").value(area + "00-01"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }
}
