/*
 * Exercises the contract-project HTTP endpoints through the JSON helpers inherited from
 * RkContractJobTest, which also supplies createContract for the contracts the projects hang under.
 * Each test builds its rows with a fresh tag, so the name and code filters in the list calls
 * narrow the results to rows from that test. The JdbcTemplate writes columns directly that the
 * tests need set, such as the contract retention money and the acceptance flag, before reading the
 * lists back.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同项目：在合同下立项后按合同列出（状态为未申请开工），列表与详情带上脱敏的合同金额，项目编号重复时拒绝；
 * 维保列表的项目质保金额为合同质保金额按项目占比折算；无合同立项时附件挂在所建的项目上
 */
class RkContractProjectControllerTest extends RkContractJobTest {

    /**
     * Used for direct updates that put a contract or project into a state needed for the check,
     * without going through other endpoints.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void projectCreatedUnderContractIsListed() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // The same form is posted a second time below with only the amount changed, so the project
        // code stays the same.
        String form = "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag
                + "\",\"projectAmount\":1000,\"departmentTree\":[\"1\"]}";
        postJson("/api/contract/RkContractProject", form)
                .andExpect(jsonPath("$.code").value(200));
        // The body is kept so the new project's id can be read out for the detail call.
        String body = getPath("/api/contract/RkContractProject/getByContractId/" + contractId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].projectName").value("项目" + tag))
                .andExpect(jsonPath("$.data[0].state").value("notStartApply"))
                .andReturn().getResponse().getContentAsString();
        // The list and the detail both return the literal masked string instead of the stored
        // amount.
        postJson("/api/contract/RkContractProject/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].contractAmount").value("*********"));
        getPath("/api/contract/RkContractProject/" + JsonPath.read(body, "$.data[0].id"))
                .andExpect(jsonPath("$.data.contractAmount").value("*********"));
        // Replacing ":1000" with ":2000" changes only projectAmount, so this second save repeats
        // the project code and must be refused with 400.
        postJson("/api/contract/RkContractProject", form.replace(":1000", ":2000"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("项目编号已经存在"));
    }

    @Test
    void maintenanceProjectRetentionIsContractRetentionTimesRatio() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // Retention money is set to 100 so the expected project share is easy to compute.
        jdbcTemplate.update("UPDATE rk_contract SET RETENTION_MONEY_AMOUNT = 100 WHERE ID = ?", contractId);
        // With projectRatio 50, the expected project retention is 100 × 50 / 100 = 50, which is
        // asserted below as 50.0.
        postJson("/api/contract/RkContractProject", "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag
                + "\",\"projectName\":\"项目" + tag + "\",\"projectAmount\":500,\"projectRatio\":50}")
                .andExpect(jsonPath("$.code").value(200));
        // The project is marked accepted with an acceptance time so that it appears in the
        // maintenance list.
        jdbcTemplate.update("UPDATE rk_contract_project SET IS_ACCEPTANCE = 1, ACCEPTANCE_TIME = '2020-01-01' WHERE PROJECT_CODE = ?", "XM" + tag);
        postJson("/api/contract/RkContractProject/maintenance", "{\"currentPage\":1,\"pageSize\":20,\"projectName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].projectRetentionMoneyAmount").value(50.0));
    }

    @Test
    void projectWithoutContractKeepsItsAttachments() throws Exception {
        String tag = tag();
        // No contractId is sent, and the attachment list rides on the project form itself.
        postJson("/api/contract/RkContractProject", "{\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag
                + "\",\"projectAmount\":500,\"attachmentList\":[{\"name\":\"合同.pdf\",\"url\":\"/f/" + tag + ".pdf\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/contract/RkContractProject/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andReturn().getResponse().getContentAsString();
        // The detail lookup uses the id taken from the list, and the one attachment must come back
        // with its file name.
        getPath("/api/contract/RkContractProject/" + JsonPath.read(body, "$.data.list[0].id"))
                .andExpect(jsonPath("$.data.attachmentList.length()").value(1))
                .andExpect(jsonPath("$.data.attachmentList[0].name").value("合同.pdf"));
    }
}
