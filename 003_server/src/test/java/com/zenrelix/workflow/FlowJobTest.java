/*
 * Adds two task actions and a database read on top of JobTest for flow callback tests. audit and
 * reject post an empty body to the flow task endpoint and require code 200. value reads one String
 * column through JdbcTemplate.
 */
package com.zenrelix.workflow;

import com.zenrelix.server.JobTest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 流程回调作业测试的基类：表单提交后，管理员在流程任务上审批通过或驳回
 */
public abstract class FlowJobTest extends JobTest {

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    protected void audit(String id) throws Exception {
        // The id is placed straight into the path, so callers pass the id the flow task was
        // created under; the visit tests use a customer row id or a question id.
        postJson("/api/workflow/Engine/FlowTask/" + id + "/Audit", "{}").andExpect(jsonPath("$.code").value(200));
    }

    protected void reject(String id) throws Exception {
        postJson("/api/workflow/Engine/FlowTask/" + id + "/Reject", "{}").andExpect(jsonPath("$.code").value(200));
    }

    /**
     * 本测试建的行的一个值
     */
    protected String value(String sql, Object... args) {
        // queryForObject throws when the query yields no row or more than one, so callers must
        // select exactly one row.
        return jdbcTemplate.queryForObject(sql, String.class, args);
    }
}
