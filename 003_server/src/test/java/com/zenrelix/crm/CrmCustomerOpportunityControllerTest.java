package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 商机：新建的商机在该客户的商机列表里，其产品分类与新建动态按商机查得到；没有产品分类不能建
 */
class CrmCustomerOpportunityControllerTest extends JobTest {

    @Test
    void opportunityIsListedWithCategoryAndTrend() throws Exception {
        String customerId = tag();
        String category = tag();
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[]}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("产品分类不能为空"));
        postJson("/api/crm/CrmCustomerOpportunity", "{\"customerId\":\"" + customerId + "\",\"productCategoryId\":[\"" + category
                + "\"],\"description\":\"采购" + customerId + "\",\"ifSubmit\":\"0\"}")
                .andExpect(jsonPath("$.code").value(200));
        String oppoId = com.jayway.jsonpath.JsonPath.read(
                postJson("/api/crm/CrmCustomerOpportunity/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerId\":\"" + customerId + "\"}")
                        .andExpect(jsonPath("$.code").value(200))
                        .andExpect(jsonPath("$.data.list[0].description").value("采购" + customerId))
                        .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        postJson("/api/crm/CrmCustomerOpportunityRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerOpportunityId\":\"" + oppoId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].productCategoryId").value(category))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
        postJson("/api/crm/CrmCustomerOpportunityTrends", "{\"customerOpportunityId\":\"" + oppoId + "\",\"description\":\"补充需求\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomerOpportunityTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"customerOpportunityId\":\"" + oppoId + "\",\"description\":\"补充需求\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].description").value("补充需求"));
    }
}
