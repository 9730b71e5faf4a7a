/*
 * Runs the project scheduled jobs one at a time against rows built for each case and checks their
 * effects. The jobs cover task states from planned dates, project end and after-sales warranty
 * state, authorization remaining days and expiry, and a monthly reset of the mj_Business bill rule
 * counter. Tasks and contracts come through the API, while accepted projects, after-sales projects
 * and authorizations are saved through services. Times are the current time or the start of today
 * plus whole DAY steps, so each case sits clearly on one side of the rule it tests.
 */
package com.zenrelix.contract;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.entity.RkProjectTaskEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.service.RkProjectTaskService;
import com.zenrelix.contract.utils.ProjectScheduledTask;
import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.mapper.BillRuleMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.time.LocalDate;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目定时任务（projectScheduledTask）：项目任务状态、项目结束与脱保、授权剩余天数、每月重置报备编码
 */
class ProjectScheduledTaskTest extends RkContractJobTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; because it is a long, products
     * such as -500 * DAY are computed in long and do not overflow int.
     */
    private static final long DAY = 86400_000L;

    @Autowired
    private ProjectScheduledTask projectScheduledTask;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkContractProjectService projectService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private RkProjectAuthorizationBussService authorizationService;
    @Autowired
    private BillRuleMapper billRuleMapper;
    @Autowired
    private RkProjectTaskService taskService;

    /**
     * 项目任务按计划时间定状态：未到开始的未开始、过了结束的逾期，已完成的不动
     */
    @Test
    void updateTaskStateFollowsPlannedDates() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractProject", "{\"contractId\":\"" + createContract(tag) + "\",\"projectCode\":\"XM" + tag
                + "\",\"projectName\":\"项目" + tag + "\",\"departmentTree\":[\"1\"]}").andExpect(jsonPath("$.code").value(200));
        String projectId = projectService.getInfoByCode("XM" + tag).getId();
        long now = System.currentTimeMillis();
        // Task a starts tomorrow but is sent as ing, so the job must reset it to notStart. Task b
        // started two days ago and, with its end one DAY later, ended yesterday, so it becomes
        // overdue. Task c has the same dates but is complete and must stay so.
        String notStarted = task(projectId, tag + "a", now + DAY, "ing");
        String overdue = task(projectId, tag + "b", now - 2 * DAY, null);
        String complete = task(projectId, tag + "c", now - 2 * DAY, "complete");

        projectScheduledTask.updateTaskState();

        assertEquals("notStart", taskService.getById(notStarted).getState());
        assertEquals("overdue", taskService.getById(overdue).getState());
        assertEquals("complete", taskService.getById(complete).getState());
    }

    /**
     * Creates a task through the API with its planned end one DAY after its planned start and an
     * optional state, then reads its id back by the tag-bearing description.
     */
    private String task(String projectId, String tag, long planStart, String state) throws Exception {
        postJson("/api/contract/RkProjectTask", "{\"projectId\":\"" + projectId + "\",\"type\":\"1\",\"description\":\"任务" + tag
                + "\",\"planStartTime\":" + planStart + ",\"planEndTime\":" + (planStart + DAY) + (state == null ? "" : ",\"state\":\"" + state + "\"") + "}")
                .andExpect(jsonPath("$.code").value(200));
        return taskService.getOne(new QueryWrapper<RkProjectTaskEntity>().lambda().eq(RkProjectTaskEntity::getDescription, "任务" + tag)).getId();
    }

    @Test
    void updateProjectEndEndsProjectsOutOfWarranty() throws Exception {
        String tag = tag();
        // The contract's warranty is 12. Projects accepted 400 and 500 days ago must end while one
        // accepted 100 days ago stays ing, so the cut-off has to lie between 100 and 400 days.
        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"warranty\":\"12\"}")
                .andExpect(jsonPath("$.code").value(200));
        String contractId = contractService.getOne(new QueryWrapper<RkContractEntity>().lambda().eq(RkContractEntity::getContractCode, "HT" + tag)).getId();
        String ended1 = project(tag + "a", contractId, -400);
        String ended2 = project(tag + "b", contractId, -500);
        String running = project(tag + "c", contractId, -100);
        // An after-sales warranty that ended yesterday must flip to state 1, and one ending in 10
        // days must stay 0.
        String out = afterSalesProject(tag + "a", -1);
        String in = afterSalesProject(tag + "b", 10);

        projectScheduledTask.updateProjectEnd();

        assertEquals("end", projectService.getById(ended1).getState());
        assertEquals("end", projectService.getById(ended2).getState());
        assertEquals("ing", projectService.getById(running).getState());
        assertEquals("1", afterSalesProjectsService.getById(out).getWarrantyState());
        assertEquals("0", afterSalesProjectsService.getById(in).getWarrantyState());
    }

    @Test
    void setAuthorizationRemainingDaysCountsDaysAndExpires() {
        String tag = tag();
        // a is authorized and ends in 5 days, b is authorized and ended 2 days ago, and c is not
        // authorized and ends in 3 days.
        String a = authorization(tag + "a", 1, 5);
        String b = authorization(tag + "b", 1, -2);
        String c = authorization(tag + "c", 0, 3);

        projectScheduledTask.setAuthorizationRemainingDays();

        // a's preset 0 becomes 5, b gets -2 and its authorized result drops to 0, and c keeps its
        // preset 9, so rows that are not authorized are not recounted.
        assertEquals(5, authorizationService.getById(a).getRemainingDays());
        assertEquals(1, authorizationService.getById(a).getAuthorizedResult());
        assertEquals(-2, authorizationService.getById(b).getRemainingDays());
        assertEquals(0, authorizationService.getById(b).getAuthorizedResult());
        assertEquals(9, authorizationService.getById(c).getRemainingDays());
    }

    /**
     * 每月 1 日把 mj_Business 报备编码规则恢复初始，其他日子不动
     */
    @Test
    void reportingBillRuleCodeResetsTheRuleOnFirstDayOfMonth() throws Exception {
        QueryWrapper<BillRuleEntity> wrapper = new QueryWrapper<>();
        wrapper.lambda().eq(BillRuleEntity::getEnCode, "mj_Business");
        // The counter is read before the run so that on any day but the 1st it can be compared
        // unchanged.
        Integer before = billRuleMapper.selectOne(wrapper).getThisNumber();

        projectScheduledTask.reportingBillRuleCode();

        // On the 1st the job must set thisNumber to -1; on every other day it must equal the value
        // read before.
        Integer expected = LocalDate.now().getDayOfMonth() == 1 ? Integer.valueOf(-1) : before;
        assertEquals(expected, billRuleMapper.selectOne(wrapper).getThisNumber());
    }

    /**
     * 验收状态与验收时间由验收流程写入（立项接口给的是未验收），故直接写入；售后项目、授权同理：脱保日期转售后时按合同算出，授权结果审批后写入
     */
    private String project(String tag, String contractId, int acceptedDays) {
        // Saves an accepted project in state ing, with an acceptance time acceptedDays from now,
        // so negative values place the acceptance in the past.
        RkContractProjectEntity project = new RkContractProjectEntity();
        project.setId("p" + tag);
        project.setContractId(contractId);
        project.setIsAcceptance(1);
        project.setState("ing");
        project.setAcceptanceTime(new Date(System.currentTimeMillis() + acceptedDays * DAY));
        projectService.save(project);
        return project.getId();
    }

    private String afterSalesProject(String tag, int warrantyEndDays) {
        AfterSalesProjectsEntity project = new AfterSalesProjectsEntity();
        project.setId("ap" + tag);
        project.setCustomerId("c" + tag);
        project.setWarrantyState("0");
        // The warranty end is the start of today plus the given days, so -1 means it ended
        // yesterday.
        project.setWarrantyEndDate(new Date(DateUtil.getDayBegin().getTime() + warrantyEndDays * DAY));
        afterSalesProjectsService.save(project);
        return project.getId();
    }

    private String authorization(String tag, int authorizedResult, int endDays) {
        RkProjectAuthorizationBussEntity entity = new RkProjectAuthorizationBussEntity();
        entity.setId("a" + tag);
        entity.setAuthorizedResult(authorizedResult);
        // Preset remaining days are 0 for authorized rows and 9 otherwise, so a recount shows up
        // as a change and a skipped row keeps 9.
        entity.setRemainingDays(authorizedResult == 1 ? 0 : 9);
        // The end is the start of today plus endDays plus one hour; with endDays 5 it falls at
        // 01:00 five days ahead, clear of a day boundary when days are counted.
        entity.setActualEndDate(new Date(DateUtil.getDayBegin().getTime() + endDays * DAY + 3600_000L));
        authorizationService.save(entity);
        return entity.getId();
    }
}
