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
        String form = "{\"projectId\":\"" + projectId + "\",\"description\":\"开工\",\"status\":1,\"rkProjectStartProductRelationModels\":[]}";
        postJson("/api/contract/RkProjectStart", form)
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkProjectStart/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].description").value("开工"));
        assertThat(jdbcTemplate.queryForObject("SELECT STATE FROM rk_contract_project WHERE ID = ?", String.class, projectId)).isEqualTo("startAudit");
        postJson("/api/contract/RkProjectStart", form.replace("开工", "再开工"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("项目已申请过开工,不能再次申请"));
    }
}
