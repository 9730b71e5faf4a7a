/*
 * Covers quotation templates, quotations and profit estimates under /api/quotation. Templates
 * created with state 0 list as draft and are then enabled by id; quotations and profits are
 * created and listed by a tag()-based field. Ids come either from the first list row via JsonPath
 * or from a SQL lookup by unique value through JdbcTemplate. The last test creates two project
 * reports as opportunities and moves a quotation from the first to the second, expecting the
 * opportunity name to follow.
 */
package com.zenrelix.quotation;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 报价：模板暂存为草稿、启用后随之生效，修改后读回；报价与利润测算新建后列出，利润测算修改后读回；
 * 报价改选商机后带上新商机的项目名
 */
class SaleQuotationControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void draftTemplateIsListedAndEnabled() throws Exception {
        String name = "模板" + tag();
        // state 0 on create is expected to list as enabledMark draft; the module lists go in as
        // nested arrays.
        postJson("/api/quotation/SaleQuotationTemplate", "{\"templateName\":\"" + name + "\",\"state\":\"0\","
                + "\"softModuleList\":[{\"moduleName\":\"门诊\"}],\"hardModuleList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        String list = "{\"currentPage\":1,\"pageSize\":20,\"templateName\":\"" + name + "\"}";
        String id = JsonPath.read(postJson("/api/quotation/SaleQuotationTemplate/getList", list)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("draft"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // Enabling uses its own PUT path with an empty body; the relist then shows enabledMark
        // enable.
        putJson("/api/quotation/SaleQuotationTemplate/enable/" + id, "{}").andExpect(jsonPath("$.code").value(200));
        postJson("/api/quotation/SaleQuotationTemplate/getList", list)
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("enable"));
    }

    @Test
    void createdQuotationIsListed() throws Exception {
        String name = "商机" + tag();
        // Empty nested lists are enough for create; allAmount is sent and listed as the string
        // 1000.
        postJson("/api/quotation/SaleQuotation", "{\"opportunityName\":\"" + name + "\",\"allAmount\":\"1000\","
                + "\"oasalequotationList\":[],\"saleQuotationTemplateModelList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/quotation/SaleQuotation/getList", "{\"currentPage\":1,\"pageSize\":20,\"opportunityName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].allAmount").value("1000"));
    }

    @Test
    void createdProfitIsListed() throws Exception {
        String sale = "S" + tag();
        // The profit carries one detail row; saleId is the tag()-based value the list filters on.
        postJson("/api/quotation/SaleQuotationProfit", "{\"saleId\":\"" + sale + "\",\"amount\":\"500\","
                + "\"salequotationprofitdetailList\":[{\"description\":\"硬件\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        String id = JsonPath.read(postJson("/api/quotation/SaleQuotationProfit/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleId\":\"" + sale + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].amount").value("500.0000"))
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");

        // The update replaces the detail list with an empty one and adds serialNumber.
        putJson("/api/quotation/SaleQuotationProfit/" + id, "{\"saleId\":\"" + sale + "\",\"serialNumber\":\"SN" + sale + "\",\"amount\":\"800\","
                + "\"salequotationprofitdetailList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The detail read returns amount as the number 800.0, not the four-decimal string the list
        // gives.
        getPath("/api/quotation/SaleQuotationProfit/" + id)
                .andExpect(jsonPath("$.data.serialNumber").value("SN" + sale))
                .andExpect(jsonPath("$.data.amount").value(800.0));
    }

    @Test
    void updatedTemplateIsReadBack() throws Exception {
        String name = "模板" + tag();
        postJson("/api/quotation/SaleQuotationTemplate", "{\"templateName\":\"" + name + "\",\"state\":\"0\","
                + "\"softModuleList\":[],\"hardModuleList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The template row is found by its unique name; the update then appends 改 to that name.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM sale_quotation_template WHERE TEMPLATE_NAME = ?", String.class, name);
        putJson("/api/quotation/SaleQuotationTemplate/" + id, "{\"templateName\":\"" + name + "改\",\"state\":\"0\","
                + "\"softModuleList\":[],\"hardModuleList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/quotation/SaleQuotationTemplate/" + id)
                .andExpect(jsonPath("$.data.templateName").value(name + "改"));
    }

    @Test
    void quotationMovedToAnotherOpportunityTakesItsName() throws Exception {
        String tag = tag();
        String[] opportunity = new String[2];
        // Each pass creates a project report and fetches its id by its distinct name, so
        // opportunity[0] and opportunity[1] hold two different ids.
        for (int i = 0; i < 2; i++) {
            postJson("/api/visit/RkProjectReporting", "{\"reportingProject\":\"项目" + i + tag + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
            opportunity[i] = jdbcTemplate.queryForObject("SELECT ID FROM rk_project_reporting WHERE REPORTING_PROJECT = ?", String.class, "项目" + i + tag);
        }
        // Shared tail of both quotation bodies: it always sends opportunityName 旧名, so any other
        // name read back must come from the chosen opportunity.
        String body = "\"opportunityName\":\"旧名\",\"allAmount\":\"1000\",\"oasalequotationList\":[],\"saleQuotationTemplateModelList\":[]}";
        postJson("/api/quotation/SaleQuotation", "{\"opportunityId\":\"" + opportunity[0] + "\"," + body)
                .andExpect(jsonPath("$.code").value(200));
        // The quotation is found by the first opportunity id it was created with.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM sale_quotation WHERE OPPORTUNITY_ID = ?", String.class, opportunity[0]);
        putJson("/api/quotation/SaleQuotation/" + id, "{\"opportunityId\":\"" + opportunity[1] + "\"," + body)
                .andExpect(jsonPath("$.code").value(200));
        // After the move the read must show the second id and its project name 项目1 plus tag, not
        // the sent 旧名.
        getPath("/api/quotation/SaleQuotation/" + id)
                .andExpect(jsonPath("$.data.opportunityId").value(opportunity[1]))
                .andExpect(jsonPath("$.data.opportunityName").value("项目1" + tag));
    }
}
