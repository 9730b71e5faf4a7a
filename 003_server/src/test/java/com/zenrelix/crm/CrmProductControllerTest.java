package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 产品：未分类的产品按“Other”规则编号，新建后按名称列出
 */
class CrmProductControllerTest extends JobTest {

    @Test
    void createdProductIsNumberedAndListed() throws Exception {
        String name = "产品" + tag();
        postJson("/api/crm/CrmProduct", "{\"productName\":\"" + name + "\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmProduct/getList", "{\"currentPage\":1,\"pageSize\":20,\"productName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].companyId").value("1"))
                .andExpect(jsonPath("$.data.list[0].productCode").isNotEmpty())
                .andExpect(jsonPath("$.data.list[0].enabledMarkName").value("是"));
    }
}
