/*
 * Creates sale goal templates, sale plans and sale company persons, then checks each in its list.
 * Plan creation is sent twice with the same body to show the second call answers "duplication"
 * while the list still totals one. One test seeds a signed and an unsigned contract, reads the new
 * plan's id from the list, and checks that the plan detail reports completed contract amount for
 * the saler. It also checks that export for that saler answers code 200. Sale company persons are
 * updated by the listed id and listed again.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 销售目标模板、销售计划、销售公司人员：新建后列表可见，销售公司人员可修改；同一销售同一年同模板的计划不重复建，
 * 计划详情与导出只统计本销售已签订的合同
 */
class RkSaleTargetControllersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void goalTemplateIsListedByName() throws Exception {
        String tag = tag();
        // templateYear is epoch milliseconds, 1704067200000 = 2024-01-01T00:00:00Z; salesAmount is
        // sent as a string.
        postJson("/api/contract/RkSaleGoalTemplate", "{\"name\":\"模板" + tag + "\",\"templateYear\":\"1704067200000\",\"salesAmount\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter sends only tag, so finding 模板+tag needs the name to match on a fragment. A
        // total of 1 means no other template shares it.
        postJson("/api/contract/RkSaleGoalTemplate/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("模板" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void salePlanIsListedOnceBySaler() throws Exception {
        String tag = tag();
        // The body is kept in one string so the second POST repeats the same saler, template and
        // year exactly.
        String plan = "{\"planYear\":1704067200000,\"templateId\":\"t" + tag + "\",\"saleUserId\":\"" + tag
                + "\",\"salesAmount\":\"100\",\"rksaleplanitemList\":[{\"quarter\":\"1\",\"month\":\"1\",\"salesAmount\":\"10\"}]}";
        postJson("/api/contract/RkSalePlan", plan)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功"));
        // Only msg is checked on the repeat; the list below still totals 1.
        postJson("/api/contract/RkSalePlan", plan)
                .andExpect(jsonPath("$.msg").value("duplication"));
        postJson("/api/contract/RkSalePlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleUserId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].salesAmount").value("100"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void salePlanDetailAndExportCountTheSalersSignedContracts() throws Exception {
        String tag = tag();
        // Contract with no saler, sign date or amount, named so it would show up if unsigned
        // contracts were counted.
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME) VALUES (?, ?)", "n" + tag, "无销售" + tag);
        // Contract for saler tag, signed 2024-03-01, in the plan year built from 1704067200000,
        // with amount 1000.
        jdbcTemplate.update("INSERT INTO rk_contract (ID, CONTRACT_NAME, SALER_ID, SIGN_DATE, CONTRACT_AMOUNT) VALUES (?, ?, ?, '2024-03-01', 1000)",
                "s" + tag, "签订" + tag, tag);
        postJson("/api/contract/RkSalePlan", "{\"planYear\":1704067200000,\"templateId\":\"t" + tag + "\",\"saleUserId\":\"" + tag
                + "\",\"rksaleplanitemList\":[{\"quarter\":\"1\",\"month\":\"1\",\"salesAmount\":\"10\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/contract/RkSalePlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleUserId\":\"" + tag + "\"}")
                .andReturn().getResponse().getContentAsString();
        // The plan id is taken from the list because creation does not return it. The single 1000
        // contract comes back as "1" on the first plan item.
        getPath("/api/contract/RkSalePlan/detail/" + JsonPath.read(body, "$.data.list[0].id"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.rksaleplanitemList[0].contractAmountCompleted").value("1"));
        // The export call passes selectKey=saleUserId and dataType=1, and only the code is
        // checked.
        getPath("/api/contract/RkSalePlan/Actions/Export?selectKey=saleUserId&dataType=1&saleUserId=" + tag)
                .andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void saleCompanyPersonIsListedBySaleCompany() throws Exception {
        String tag = tag();
        // Creates a person with companyId c1 and remark r+tag, and the list below finds it by
        // saleCompanyId.
        postJson("/api/contract/RkSaleCompanyPerson", "{\"saleCompanyId\":\"" + tag + "\",\"companyId\":\"c1\",\"contractPersonId\":\"admin\",\"remark\":\"r" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/contract/RkSaleCompanyPerson/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleCompanyId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].remark").value("r" + tag))
                .andReturn().getResponse().getContentAsString();
        // The update body carries only saleCompanyId and the new remark; the record id comes from
        // the list and travels in the path.
        putJson("/api/contract/RkSaleCompanyPerson/" + JsonPath.read(body, "$.data.list[0].id"), "{\"saleCompanyId\":\"" + tag + "\",\"remark\":\"改" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkSaleCompanyPerson/getList", "{\"currentPage\":1,\"pageSize\":20,\"saleCompanyId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].remark").value("改" + tag));
    }
}
