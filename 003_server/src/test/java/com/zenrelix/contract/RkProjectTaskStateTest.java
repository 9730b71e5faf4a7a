/*
 * Calls the scheduled task-state refresh directly. A task whose plan ended yesterday, still in
 * state "ing", must become "overdue", while a task with no plan times and no state stays with a
 * null state.
 */
package com.zenrelix.contract;

import com.zenrelix.contract.utils.ProjectScheduledTask;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * 项目任务状态的定时刷新：没有计划时间的任务不挡住其他任务，也不被当成进行中
 */
class RkProjectTaskStateTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private ProjectScheduledTask projectScheduledTask;

    @Test
    void taskWithoutPlannedDatesLeavesTheOthersRefreshed() {
        String undated = tag();
        String late = tag();
        jdbcTemplate.update("INSERT INTO rk_project_task (ID, DESCRIPTION) VALUES (?, '无时间')", undated);
        // The plan runs from three days ago to one day ago. 86400_000L is one day in milliseconds.
        jdbcTemplate.update("INSERT INTO rk_project_task (ID, DESCRIPTION, PLAN_START_TIME, PLAN_END_TIME, STATE) VALUES (?, '逾期', ?, ?, 'ing')",
                late, new Date(System.currentTimeMillis() - 3 * 86400_000L), new Date(System.currentTimeMillis() - 86400_000L));
        // The refresh is invoked directly rather than waiting for a schedule.
        projectScheduledTask.updateTaskState();
        assertEquals("overdue", jdbcTemplate.queryForObject("SELECT STATE FROM rk_project_task WHERE ID = ?", String.class, late));
        // The undated task's state must stay null rather than be set to anything.
        assertNull(jdbcTemplate.queryForObject("SELECT STATE FROM rk_project_task WHERE ID = ?", String.class, undated));
    }
}
