/*
 * Covers project start applications. A submitted application is listed and moves the project to
 * "startAudit", and a second application for the same project is refused. A draft can only be
 * submitted by a PUT to its real id, the product relation picks up the contract id, and deleting
 * the application puts the project back to "notStartApply". Projects are seeded with IS_ACCEPTANCE
 * 0 and COMPANY_ID "1".
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目开工申请：提交后列表可见，项目进入开工审核，不能再次申请
 */
class RkProjectStartControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void submittedStartPutsProjectIntoAudit() throws Exception {
        String projectId = "p" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, IS_ACCEPTANCE, COMPANY_ID) VALUES (?, ?, 0, ?)", projectId, "项目" + projectId, "1");
        // status 1 submits right away, and the empty product list is still sent.
        String form = "{\"projectId\":\"" + projectId + "\",\"description\":\"开工\",\"status\":1,\"rkProjectStartProductRelationModels\":[]}";
        postJson("/api/contract/RkProjectStart", form)
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectStart/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].description").value("开工"));
        // The application itself changes the project's STATE column.
        assertThat(jdbcTemplate.queryForObject("SELECT STATE FROM rk_contract_project WHERE ID = ?", String.class, projectId)).isEqualTo("startAudit");
        // Only the description differs, and the project's earlier application is enough for the
        // 400 refusal.
        postJson("/api/contract/RkProjectStart", form.replace("开工", "再开工"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("项目已申请过开工,不能再次申请"));
    }

    @Test
    void draftSubmittedByUpdateThenDeletedFreesProject() throws Exception {
        String projectId = "p" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, IS_ACCEPTANCE, COMPANY_ID) VALUES (?, ?, 0, ?)", projectId, "项目" + projectId, "1");
        // status 0 saves a draft. contractId and customerId are carried so they can be checked on
        // the product relation later.
        String form = "{\"projectId\":\"" + projectId + "\",\"contractId\":\"c" + projectId + "\",\"customerId\":\"k" + projectId + "\",\"status\":0,"
                + "\"rkProjectStartProductRelationModels\":[{\"productId\":\"pr1\"}]}";
        postJson("/api/contract/RkProjectStart", form).andExpect(jsonPath("$.code").value(200));
        // The draft's generated id is read from the table by project id.
        String startId = jdbcTemplate.queryForObject("SELECT ID FROM rk_project_start WHERE PROJECT_ID = ?", String.class, projectId);
        // The form body is reused and only the status is switched to 1.
        String submit = form.replace("\"status\":0", "\"status\":1");
        // A PUT to an id with no application returns 400.
        putJson("/api/contract/RkProjectStart/none" + projectId, submit).andExpect(jsonPath("$.code").value(400));
        // After the failed PUT the project state is still "notStartApply".
        assertThat(jdbcTemplate.queryForObject("SELECT STATE FROM rk_contract_project WHERE ID = ?", String.class, projectId)).isEqualTo("notStartApply");
        // Submitting through the real id sets the application's own STATE to "startAudit".
        putJson("/api/contract/RkProjectStart/" + startId, submit).andExpect(jsonPath("$.code").value(200));
        assertThat(jdbcTemplate.queryForObject("SELECT STATE FROM rk_project_start WHERE ID = ?", String.class, startId)).isEqualTo("startAudit");
        // The product relation row stores the contract id taken from the form.
        assertThat(jdbcTemplate.queryForObject("SELECT CONTRACT_ID FROM rk_project_start_product_relation WHERE PROJECT_START_ID = ?", String.class, startId)).isEqualTo("c" + projectId);
        deletePath("/api/contract/RkProjectStart/" + startId).andExpect(jsonPath("$.code").value(200));
        // After the delete, the project state is back to "notStartApply".
        assertThat(jdbcTemplate.queryForObject("SELECT STATE FROM rk_contract_project WHERE ID = ?", String.class, projectId)).isEqualTo("notStartApply");
    }
}
