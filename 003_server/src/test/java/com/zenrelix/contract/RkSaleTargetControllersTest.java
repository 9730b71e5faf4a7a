package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 销售目标模板、销售计划、销售公司人员：新建后列表可见；同一销售同一年同模板的计划不重复建
 */
class RkSaleTargetControllersTest extends JobTest {

    @Test
    void goalTemplateIsListedByName() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkSaleGoalTemplate", "{\"name\":\"模板" + tag + "\",\"templateYear\":\"1704067200000\",\"salesAmount\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkSaleGoalTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("模板" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void salePlanIsListedOnceBySaler() throws Exception {
        String tag = tag();
        String plan = "{\"planYear\":1704067200000,\"templateId\":\"t" + tag + "\",\"saleUserId\":\"" + tag
                + "\",\"salesAmount\":\"100\",\"rksaleplanitemList\":[{\"quarter\":\"1\",\"month\":\"1\",\"salesAmount\":\"10\"}]}";
        postJson("/api/contract/RkSalePlan", plan)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功"));
        postJson("/api/contract/RkSalePlan", plan)
                .andExpect(jsonPath("$.msg").value("duplication"));
        postJson("/api/contract/RkSalePlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleUserId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].salesAmount").value("100"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void saleCompanyPersonIsListedBySaleCompany() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkSaleCompanyPerson", "{\"saleCompanyId\":\"" + tag + "\",\"companyId\":\"c1\",\"contractPersonId\":\"admin\",\"remark\":\"r" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkSaleCompanyPerson/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleCompanyId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].remark").value("r" + tag));
    }
}
