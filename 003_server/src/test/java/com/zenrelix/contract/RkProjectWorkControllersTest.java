/*
 * Covers project plans, project questions and project tasks through their endpoints. A project
 * accepts only one plan, and a plan detail's time pair is split into start and end. Sub-steps keep
 * their submitted id as the template step id and appear only under their parent. Assigning a
 * question changes its state and adds a trend entry, and a task picks up the company of its
 * project.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目计划、项目问题(新建、分派)、项目任务：新建后可见，一个项目只定一次计划，分派改状态并记动态，任务带上项目的公司
 */
class RkProjectWorkControllersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void projectGetsOnePlanWithItsDetails() throws Exception {
        String projectId = "pp" + tag();
        // The project row carries a header and COMPANY_ID "1" for the plan to attach to.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_HEADER, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, ?, 1)", projectId, "admin", "1");
        // planTime is a two-element array of epoch milliseconds, the start followed by the end.
        String plan = "{\"projectId\":\"" + projectId + "\",\"description\":\"计划\",\"rkprojectplandetailList\":"
                + "[{\"content\":\"启动\",\"sortCode\":1,\"planTime\":[1704067200000,1704153600000]}]}";
        postJson("/api/contract/RkProjectPlan", plan)
                .andExpect(jsonPath("$.code").value(200));
        // A second plan for the same project is refused with 400, even though only the description
        // differs.
        postJson("/api/contract/RkProjectPlan", plan.replace("计划", "再定"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("已经制定过计划"));
        // The stored detail exposes planStartTime equal to the first element of planTime.
        getPath("/api/contract/RkProjectPlan/planByProjectId/" + projectId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.rkprojectplandetailList[0].content").value("启动"))
                .andExpect(jsonPath("$.data.rkprojectplandetailList[0].planStartTime").value(1704067200000L));
    }

    @Test
    void planSubStepKeepsItsTemplateStepAndIsListedOnceUnderItsParent() throws Exception {
        String projectId = "pp" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_HEADER, COMPANY_ID, ENABLED_MARK) VALUES (?, ?, ?, 1)", projectId, "admin", "1");
        // The detail id td1 has one child, td1a, nested in subPlanChildren.
        postJson("/api/contract/RkProjectPlan", "{\"projectId\":\"" + projectId + "\",\"rkprojectplandetailList\":[{\"id\":\"td1\",\"content\":\"启动\",\"sortCode\":1,"
                + "\"subPlanChildren\":[{\"id\":\"td1a\",\"content\":\"勘察\",\"sortCode\":1}]}]}")
                .andExpect(jsonPath("$.code").value(200));
        // Only one top-level detail comes back, so the sub-step is not listed a second time at the
        // top level.
        getPath("/api/contract/RkProjectPlan/planByProjectId/" + projectId)
                .andExpect(jsonPath("$.data.rkprojectplandetailList.length()").value(1))
                .andExpect(jsonPath("$.data.rkprojectplandetailList[0].subPlanChildren[0].content").value("勘察"));
        // The sub-step row, the one with a non-null SUB_PLAN_ID, keeps its submitted id td1a as
        // TEMPLATE_DETAIL_ID.
        assertEquals("td1a", jdbcTemplate.queryForObject("SELECT TEMPLATE_DETAIL_ID FROM rk_project_plan_detail WHERE PROJECT_ID = ? AND SUB_PLAN_ID IS NOT NULL", String.class, projectId));
    }

    @Test
    void questionIsListedAndAssignRecordsTrend() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkProjectQuestion", "{\"projectId\":\"" + tag + "\",\"description\":\"报错" + tag
                + "\",\"state\":\"new\",\"deleteFlag\":\"0\",\"enabledMark\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The generated question id only appears in the list response, so the raw body is kept for
        // parsing.
        String list = postJson("/api/contract/RkProjectQuestion/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("报错" + tag))
                .andReturn().getResponse().getContentAsString();
        // The id is read from the JSON with JsonPath for use in the later calls.
        String id = JsonPath.read(list, "$.data.list[0].id");

        // Assigning to "admin" must move the question to the "assign" state and record
        // processedUser.
        postJson("/api/contract/RkProjectQuestion/assign", "{\"id\":\"" + id + "\",\"processedUser\":\"admin\",\"description\":\"请处理\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkProjectQuestion/" + id)
                .andExpect(jsonPath("$.data.state").value("assign"))
                .andExpect(jsonPath("$.data.processedUser").value("admin"));
        // The assignment also writes a question trend whose type is "assign".
        postJson("/api/contract/RkProjectQuestionTrends/getList", "{\"currentPage\":1,\"pageSize\":20,\"questionId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.list[0].type").value("assign"));
    }

    @Test
    void taskTakesProjectHeadersAndIsListedByProject() throws Exception {
        String projectId = "p" + tag();
        // COMPANY_ID "1" on the project is what the task must show, since the task form carries no
        // company.
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_HEADER, COMPANY_ID) VALUES (?, ?, ?)", projectId, "admin", "1");
        postJson("/api/contract/RkProjectTask", "{\"projectId\":\"" + projectId + "\",\"type\":\"1\",\"description\":\"安装\",\"planStartTime\":1704067200000,\"planEndTime\":1704153600000}")
                .andExpect(jsonPath("$.code").value(200));
        // The listed task's companyId equals the project's "1".
        postJson("/api/contract/RkProjectTask/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectId\":\"" + projectId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].description").value("安装"))
                .andExpect(jsonPath("$.data.list[0].companyId").value("1"));
    }
}
