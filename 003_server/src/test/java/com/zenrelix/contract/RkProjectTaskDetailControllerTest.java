/*
 * Inserts three task detail rows for one user and asks for that user's weekly summary. The
 * response must list all three rows and count distinct projects and customers.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目任务操作明细：按用户和日报日期所在周统计项目数与客户数
 */
class RkProjectTaskDetailControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void weekDetailsAreCountedByProjectAndCustomer() throws Exception {
        String user = "u" + tag();
        // CREATOR_TIME is NOW(), so the rows fall in the same period as the dailyPaperDate sent
        // below.
        String sql = "INSERT INTO rk_project_task_detail (ID, PROJECT_ID, CUSTOMER_ID, TASK_NAME, CREATOR_USER_ID, CREATOR_TIME) VALUES (?, ?, ?, ?, ?, NOW())";
        jdbcTemplate.update(sql, tag(), "p1", "c1", "安装", user);
        jdbcTemplate.update(sql, tag(), "p1", "c1", "调试", user);
        jdbcTemplate.update(sql, tag(), "p2", "c1", "验收", user);
        // With projects p1, p1, p2 and customer c1 three times, the counts are 3 rows, 2 projects
        // and 1 customer. The user id built from tag() keeps other rows out.
        postJson("/api/contract/RkProjectTaskDetail/getList", "{\"userId\":\"" + user + "\",\"dailyPaperDate\":" + System.currentTimeMillis() + "}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.taskDetailEntityList.length()").value(3))
                .andExpect(jsonPath("$.data.projectCount").value(2))
                .andExpect(jsonPath("$.data.customerCount").value(1));
    }
}
