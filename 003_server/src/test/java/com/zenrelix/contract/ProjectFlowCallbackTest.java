/*
 * Seeds a project row, submits either a project start or a start-work apply for it through the
 * API, resolves the submission with audit, and reads the project's STATE column to see what the
 * callback wrote. An approved project start leaves the state at unassigned. An approved start-work
 * apply sets inOperation and stays readable by the id stored on the project.
 */
package com.zenrelix.contract;

import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目开工申请、项目实施开工申请：提交后审批，回调写回项目状态
 */
class ProjectFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedProjectStartLeavesProjectUnassigned() throws Exception {
        String projectId = project();
        postJson("/api/contract/RkProjectStart", "{\"projectId\":\"" + projectId + "\",\"status\":1,\"rkProjectStartProductRelationModels\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The start record is found by project id, because the create response is not read for an
        // id.
        audit(value("SELECT ID FROM rk_project_start WHERE PROJECT_ID = ?", projectId));
        assertThat(value("SELECT STATE FROM rk_contract_project WHERE ID = ?", projectId)).isEqualTo("unassigned");
    }

    @Test
    void approvedStartWorkApplyPutsProjectInOperation() throws Exception {
        String projectId = project();
        postJson("/api/oa/OaProjectStartWorkApply", "{\"projectId\":\"" + projectId + "\",\"description\":\"开工\",\"status\":1,\"rkprojectplandetailList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The apply id comes from START_WORK_APPLY_ID on the project, which is written when the
        // apply is saved.
        String applyId = value("SELECT START_WORK_APPLY_ID FROM rk_contract_project WHERE ID = ?", projectId);
        audit(applyId);
        getPath("/api/oa/OaProjectStartWorkApply/" + applyId).andExpect(jsonPath("$.data.description").value("开工"));
        assertThat(value("SELECT STATE FROM rk_contract_project WHERE ID = ?", projectId)).isEqualTo("inOperation");
    }

    private String project() {
        String projectId = "p" + tag();
        // The id is p plus tag(), and the row is inserted directly with IS_ACCEPTANCE 0, company 1
        // and ENABLED_MARK 1.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, IS_ACCEPTANCE, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, 0, '1', 1)", projectId, "项目" + projectId);
        return projectId;
    }
}
