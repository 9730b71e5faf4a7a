/*
 * Checks the after-sales project endpoints in three tests. A CRM customer made through the API and
 * a project row inserted by SQL are transferred, then listed with both names joined in. The
 * company customer list answers code 600 when no Authorization header is sent. For a customer with
 * projects in two companies, the list for company 1 keeps only that company's project.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目转售后：售后项目带上客户名称并按项目列出
 */
class AfterSalesProjectsControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void projectTransferredToAfterSalesIsListed() throws Exception {
        String tag = tag();
        // address is itself a JSON array encoded as a string, hence the escaped quotes.
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"1100\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));
        String customers = postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        String customerId = JsonPath.read(customers, "$.data.list[0].id");
        String projectId = "as" + tag;
        // The project points at the customer created above, which is what lets the listing show
        // its name.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, CUSTOMER_ID, ACCEPTANCE_TIME, COMPANY_ID) VALUES (?, ?, ?, '2026-01-10', '1')",
                projectId, "项目" + tag, customerId);

        postJson("/api/contract/AfterSalesProjects", "{\"projectId\":\"" + projectId + "\",\"afterSalesManager\":\"admin\",\"afterSalesPerson\":\"admin\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("转售后成功"));
        postJson("/api/contract/AfterSalesProjects/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].projectName").value("项目" + tag))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户" + tag));
    }

    @Test
    void companyCustomerListNeedsLogin() throws Exception {
        // Built with mockMvc directly so that no Authorization header is sent.
        mockMvc.perform(post("/api/contract/AfterSalesProjects/getProjectCustomerList").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"companyId\":\"1\"}"))
                .andExpect(jsonPath("$.code").value(600));
    }

    @Test
    void companyCustomerListShowsCustomersOfThatCompany() throws Exception {
        String tag = tag();
        // Two rows share customer c+tag: row a belongs to company k+tag and row b to company 1.
        jdbcTemplate.update("INSERT INTO after_sales_projects (ID, CUSTOMER_ID, COMPANY_ID, CONTRACT_SIGN_DATE, ENABLED_MARK) VALUES (?, ?, ?, '2020-01-01', 1), (?, ?, '1', '2021-01-01', 1)",
                "a" + tag, "c" + tag, "k" + tag, "b" + tag, "c" + tag);
        // pageSize 500 keeps the tagged customer on the first page of a shared table, and the
        // filter yields a single match only if row a is excluded.
        postJson("/api/contract/AfterSalesProjects/getProjectCustomerList", "{\"currentPage\":1,\"pageSize\":500,\"companyId\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[?(@.customerId == 'c" + tag + "')].id").value("b" + tag));
    }
}
