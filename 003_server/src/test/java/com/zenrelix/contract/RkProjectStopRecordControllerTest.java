/*
 * Saves a project pause application and checks that the project row picks up the remark and the
 * application id. The application is read back by that id, and an update to it rewrites the
 * project's remark.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目暂停申请：保存后项目记下暂停原因和申请单，申请单按主键可读
 */
class RkProjectStopRecordControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void stopRecordIsLinkedToProject() throws Exception {
        String projectId = "p" + tag();
        // The project row must exist so the pause save has a row to write STOP_REMARK and
        // stop_apply_id into.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, COMPANY_ID) VALUES (?, ?, ?)", projectId, "项目" + projectId, "1");
        postJson("/api/contract/RkProjectStopRecord", "{\"projectId\":\"" + projectId + "\",\"remark\":\"停电\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // queryForMap returns a case-insensitive map, so the keys can be looked up in the same
        // case as written in the query.
        Map<String, Object> project = jdbcTemplate.queryForMap("SELECT STOP_REMARK, stop_apply_id FROM rk_contract_project WHERE ID = ?", projectId);
        assertThat(project.get("STOP_REMARK")).isEqualTo("停电");
        // The id stored on the project is the application's primary key, so reading the
        // application by it returns the same project and remark.
        getPath("/api/contract/RkProjectStopRecord/" + project.get("stop_apply_id"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.projectId").value(projectId))
                .andExpect(jsonPath("$.data.remark").value("停电"));
        // The PUT uses the stored id and changes only the remark.
        putJson("/api/contract/RkProjectStopRecord/" + project.get("stop_apply_id"), "{\"projectId\":\"" + projectId + "\",\"remark\":\"停水\",\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // Updating the application also rewrites STOP_REMARK on the project.
        assertThat(jdbcTemplate.queryForObject("SELECT STOP_REMARK FROM rk_contract_project WHERE ID = ?", String.class, projectId)).isEqualTo("停水");
    }
}
