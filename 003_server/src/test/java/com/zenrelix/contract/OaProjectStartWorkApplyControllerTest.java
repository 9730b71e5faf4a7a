/*
 * Seeds a project row directly, saves a start-work apply for it through the API, and follows the
 * apply id that the save writes onto the project row. The test checks that the apply can be read
 * back by that id. It then checks that a second save for the same project is refused without
 * replacing the stored id or adding a second trend row, and that an update by id changes the
 * description.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目开工申请：暂存后项目记下申请并可读出，一个项目只能申请一次
 */
class OaProjectStartWorkApplyControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void projectStartsWorkOnce() throws Exception {
        String projectId = "sw" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, PROJECT_HEADER, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, ?, ?, 1)",
                projectId, "项目" + projectId, "admin", "1");
        String form = "{\"projectId\":\"" + projectId + "\",\"description\":\"开工\",\"status\":0,\"rkprojectplandetailList\":[]}";
        postJson("/api/oa/OaProjectStartWorkApply", form)
                .andExpect(jsonPath("$.code").value(200));
        // The apply id can only be reached through the project row, which the first save fills in.
        String applyId = jdbcTemplate.queryForObject("SELECT start_work_apply_id FROM rk_contract_project WHERE ID = ?", String.class, projectId);
        getPath("/api/oa/OaProjectStartWorkApply/" + applyId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.description").value("开工"));
        // The same form again must fail with code 400 and this message; the checks after it
        // require that the refused save left no side effect on the project or its trends.
        postJson("/api/oa/OaProjectStartWorkApply", form)
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("项目计划模板已存在"));
        assertThat(jdbcTemplate.queryForObject("SELECT start_work_apply_id FROM rk_contract_project WHERE ID = ?", String.class, projectId)).isEqualTo(applyId);
        // Exactly one trend row means only the accepted save recorded a trend.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM rk_project_trends WHERE PROJECT_ID = ?", Integer.class, projectId)).isEqualTo(1);
        // String.replace only changes the description here, since no other field in the form
        // contains that text.
        putJson("/api/oa/OaProjectStartWorkApply/" + applyId, form.replace("开工", "改期开工"))
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/oa/OaProjectStartWorkApply/" + applyId)
                .andExpect(jsonPath("$.data.description").value("改期开工"));
    }
}
