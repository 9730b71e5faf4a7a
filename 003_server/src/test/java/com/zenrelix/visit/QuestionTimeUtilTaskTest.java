/*
 * Calls each QuestionTimeUtil job directly, after clearing the thread's request context, and
 * checks the effect in the database: messages counted by receiver and title text, delivery logs
 * counted by question id, and follow-up task details counted by question or customer. Most rows
 * are written straight through services and mappers because the jobs read past times and states
 * the create endpoints do not set; the helpers question, save, closedQuestion and repair build
 * those rows. Expected counts that depend on the clock or calendar are computed at assertion time
 * with QuestionTimeUtil.isWithinWorkingHours or HolidayUtil.
 */
package com.zenrelix.visit;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.jayway.jsonpath.JsonPath;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.visit.service.AfterSalesFollowRulesService;
import com.zenrelix.visit.utils.HolidayUtil;
import com.zenrelix.server.JobTest;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import com.zenrelix.visit.entity.AfterSalesFollowRulesEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.entity.AfterSalesTelephoneTaskDetailEntity;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.mapper.AfterSalesRepairDetailMapper;
import com.zenrelix.visit.mapper.AfterSalesRepairMapper;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesTelephoneTaskDetailService;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.visit.utils.QuestionTimeUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;

import java.time.LocalTime;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售后定时任务（questionTimeUtil）：同调度线程一样在请求之外运行，无人登录时照常运行
 */
class QuestionTimeUtilTaskTest extends JobTest {

    @Autowired
    private QuestionTimeUtil questionTimeUtil;
    @Autowired
    private AfterSalesRepairMapper repairMapper;
    @Autowired
    private AfterSalesRepairDetailMapper repairDetailMapper;
    @Autowired
    private AfterSalesQuestionService questionService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkMarketLogService rkMarketLogService;
    @Autowired
    private AfterSalesTelephoneTaskDetailService detailService;
    @Autowired
    private MessageMapper messageMapper;
    @Autowired
    private UserService userService;
    @Autowired
    private AfterSalesFollowRulesService followRulesService;
    @Autowired
    private CrmCustomerService customerService;
    @Autowired
    private RkContractService contractService;

    /**
     * 86,400,000 ms; question ages, close times and due dates below are whole multiples of it.
     */
    private static final long DAY = 86400_000L;

    /**
     * 维修单过期提醒：进行中的维修单里已过归还时间的明细提醒负责人（只在 10:00–16:00 发出）
     */
    @Test
    void maintainRemindPastRemindsExplainUserOfOverdueDetails() throws Exception {
        String tag = tag();
        // Return times: a one hour ago (3,600,000 ms), b two hours ago, c a day ahead, so only a
        // and b are overdue.
        repair(tag + "a", "1", -3600_000L);
        repair(tag + "b", "1", -7200_000L);
        repair(tag + "c", "1", 86400_000L);

        // Drops the request attributes left by earlier MockMvc calls, so the job runs without a
        // request context as on a scheduler thread.
        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.maintainRemindPast();

        // Outside working hours no reminder is expected, so the count is 2 or 0 by the time of the
        // run; the title filter holds the tagged project name, so only these repairs count.
        int expected = QuestionTimeUtil.isWithinWorkingHours(LocalTime.now()) ? 2 : 0;
        assertEquals(expected, messages("admin", "维修单过期" + tag));
    }

    /**
     * 售后工单同步到交付日志：今天提交、未关闭的工单各写入其创建人的交付日志
     */
    @Test
    void afterSalesQuestionLogRemindWritesTodaysOpenQuestionsIntoDeliveryLogs() throws Exception {
        String tag = tag();
        // The contract and project go through their endpoints, and their ids are then looked up by
        // code.
        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\"}");
        String contractId = contractService.getOne(new QueryWrapper<RkContractEntity>().lambda().eq(RkContractEntity::getContractCode, "HT" + tag)).getId();
        postJson("/api/contract/RkContractProject", "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag + "\",\"departmentTree\":[\"1\"]}");
        // 售后项目直接写入：转售后要先经验收流程定下验收时间；关闭的工单同理要走完处理、关闭
        AfterSalesProjectsEntity afterSalesProject = new AfterSalesProjectsEntity();
        afterSalesProject.setId("ap" + tag);
        afterSalesProject.setProjectId(rkContractProjectService.getInfoByCode("XM" + tag).getId());
        afterSalesProject.setCustomerId("c" + tag);
        // The warranty end is set to now; no project date beyond this is needed by the log job.
        afterSalesProject.setWarrantyEndDate(new Date());
        afterSalesProjectsService.save(afterSalesProject);
        // The two open questions go through the create endpoint with the after-sales project id;
        // the closed one is saved directly in state close.
        String open1 = postQuestion(tag + "1", afterSalesProject.getId());
        String open2 = postQuestion(tag + "2", afterSalesProject.getId());
        String closed = save(question(tag + "3", "close", 0, null), afterSalesProject.getId());

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.afterSalesQuestionLogRemind();

        // Each open question is expected to yield exactly one delivery log, the closed one none.
        assertEquals(1, logs(open1));
        assertEquals(1, logs(open2));
        assertEquals(0, logs(closed));
        // The log for open1 is expected to name admin as both creator and log user, with a title
        // beginning 管理员.
        RkMarketLogEntity log = rkMarketLogService.getOne(new QueryWrapper<RkMarketLogEntity>().lambda().eq(RkMarketLogEntity::getAfterSalesQuestionId, open1));
        assertEquals("admin", log.getCreatorUserId());
        assertEquals("admin", log.getLogUserId());
        assertTrue(log.getTitle().startsWith("管理员"));
    }

    /**
     * 直接写入：维修单新建接口把进度定为 0，进行中要经审核、处理
     */
    private void repair(String tag, String schedule, long returnIn) {
        // Writes the repair with the given schedule, "1" in every call here, and explainUserId
        // admin, who receives the reminders; its one detail holds the return time now plus
        // returnIn milliseconds.
        AfterSalesRepairEntity repair = new AfterSalesRepairEntity();
        repair.setId("r" + tag);
        repair.setProjectName("维修单过期" + tag);
        repair.setSchedule(schedule);
        repair.setExplainUserId("admin");
        repairMapper.insert(repair);
        AfterSalesRepairDetailEntity detail = new AfterSalesRepairDetailEntity();
        detail.setId("d" + tag);
        detail.setRepairId(repair.getId());
        detail.setHardwareName("硬盘");
        detail.setReturnTime(new Date(System.currentTimeMillis() + returnIn));
        repairDetailMapper.insert(detail);
    }

    /**
     * 审核通过待分派的问题每天提醒处理人；超过 7 天已分派的、超过 15 天（每满 15 天）已对接的问题提醒处理人
     */
    @Test
    void questionStateRemindersReachProcessors() throws Exception {
        String tag = tag();
        // Expectations by state: accepted is reminded at any age; assign at 9 and 20 days is past
        // 7 and reminded, at 2 is not; docked at 15 and 30 days falls on a whole 15-day mark and
        // is reminded, at 16 is not.
        save(question(tag + "a", "accepted", 0, "pa" + tag), null);
        save(question(tag + "b", "accepted", 0, "pb" + tag), null);
        save(question(tag + "c", "assign", 9, "pc" + tag), null);
        save(question(tag + "d", "assign", 20, "pd" + tag), null);
        save(question(tag + "e", "assign", 2, "pe" + tag), null);
        save(question(tag + "f", "docked", 15, "pf" + tag), null);
        save(question(tag + "g", "docked", 30, "pg" + tag), null);
        save(question(tag + "h", "docked", 16, "ph" + tag), null);

        RequestContextHolder.resetRequestAttributes();
        // Each processor id appears on one question only, so each count below belongs to one job.
        questionTimeUtil.pushToAccepted();
        questionTimeUtil.pushToAssign();
        questionTimeUtil.pushToDocked();

        // Every receiver id carries the tag, so a count of exactly 1 shows one reminder and no
        // duplicate.
        for (String receiver : new String[]{"pa", "pb", "pc", "pd", "pf", "pg"}) {
            assertEquals(1, messages(receiver + tag, "售后问题"), receiver);
        }
        for (String receiver : new String[]{"pe", "ph"}) {
            assertEquals(0, messages(receiver + tag, "售后问题"), receiver);
        }
    }

    /**
     * 超过 7 天待审核的问题汇总提醒指定审核人
     */
    @Test
    void pushToAuditRemindsAuditorOfOldQuestions() throws Exception {
        String tag = tag();
        // Questions 9 and 10 days old are past the 7-day limit, the 1-day one is not.
        save(question(tag + "a", "audit", 9, null), null);
        save(question(tag + "b", "audit", 10, null), null);
        save(question(tag + "c", "audit", 1, null), null);
        // The auditor account also receives messages outside this test, so the count is taken
        // before the job and must grow by exactly one, a single summary for the two old questions.
        long before = messages("13800000002", "有待您审核的售后问题");

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.pushToAudit();

        assertEquals(before + 1, messages("13800000002", "有待您审核的售后问题"));
    }

    /**
     * 处理中的问题超过预计时间 1 天起提醒处理人
     */
    @Test
    void problemExpiredUnprocessedMessageRemindsProcessorsOfOverdueQuestions() throws Exception {
        String tag = tag();
        // Estimated times: a two days past, b three days past, c now; a in receivedOrder and b in
        // pending are both reminded, and c, less than a day over, is not.
        AfterSalesQuestionEntity a = question(tag + "a", "receivedOrder", 3, "pa" + tag);
        a.setEstimatedTime(new Date(System.currentTimeMillis() - 2 * DAY));
        save(a, null);
        AfterSalesQuestionEntity b = question(tag + "b", "pending", 3, "pb" + tag);
        b.setEstimatedTime(new Date(System.currentTimeMillis() - 3 * DAY));
        save(b, null);
        AfterSalesQuestionEntity c = question(tag + "c", "receivedOrder", 3, "pc" + tag);
        c.setEstimatedTime(new Date());
        save(c, null);

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.problemExpiredUnprocessedMessage();

        assertEquals(1, messages("pa" + tag, "超过 24 小时未处理"));
        assertEquals(1, messages("pb" + tag, "超过 24 小时未处理"));
        assertEquals(0, messages("pc" + tag, "超过 24 小时未处理"));
    }

    /**
     * 关闭满 7 个工作日的售后工单、满 1 个工作日的 400 工单生成随访任务明细，并标记已生成
     */
    @Test
    void workOrderVisitTasksCreateFollowUpsForClosedQuestions() throws Exception {
        String tag = tag();
        // Every question here was closed 20 days ago, past both the 7 and the 1 working-day limit;
        // the arguments are feedback source and product company.
        String[] ids = {closedQuestion(tag + "a", 4, "2"), closedQuestion(tag + "b", 1, "14"), closedQuestion(tag + "c", 4, "99"),
                closedQuestion(tag + "d", 2, "9"), closedQuestion(tag + "e", 2, "3"), closedQuestion(tag + "f", 2, "99")};

        RequestContextHolder.resetRequestAttributes();
        // Both jobs run, so each question is handled by whichever one its feedback source belongs
        // to.
        questionTimeUtil.workOrderVisit();
        questionTimeUtil.workOrderVisit400();

        // Indices 2 and 5 carry product company 99 and expect no detail; the other four, with
        // companies 2, 14, 9 and 3, expect one each.
        for (int i = 0; i < ids.length; i++) {
            long expected = i == 2 || i == 5 ? 0 : 1;
            assertEquals(expected, detailService.count(new QueryWrapper<AfterSalesTelephoneTaskDetailEntity>().lambda()
                    .eq(AfterSalesTelephoneTaskDetailEntity::getQuestionId, ids[i])), ids[i]);
        }
        // After its detail is made, the first question is expected to be marked with
        // isAutogeneration 1.
        assertEquals(1, questionService.getById(ids[0]).getIsAutogeneration());
    }

    /**
     * 工作日：已解决超过 1 天未关闭的工单提醒创建人
     */
    @Test
    void workOrderBeyondRemindsCreatorsOnWorkingDays() throws Exception {
        String tag = tag();
        for (String x : new String[]{"a", "b", "c"}) {
            // All three are resolved with company 1 and a tagged creator, who receives the
            // reminder.
            AfterSalesQuestionEntity question = question(tag + x, "resolved", 5, null);
            question.setCreatorUserId("u" + tag + x);
            question.setCompanyId("1");
            // a and b were dealt with two days ago, c just now.
            question.setDealTime(new Date(System.currentTimeMillis() - ("c".equals(x) ? 0 : 2 * DAY)));
            save(question, null);
        }

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.workOrderBeyond();

        // Only on working days are a and b expected to get one reminder; c, dealt with just now,
        // never is.
        long expected = workingDay() ? 1 : 0;
        assertEquals(expected, messages("u" + tag + "a", "超过3天未关闭"));
        assertEquals(expected, messages("u" + tag + "b", "超过3天未关闭"));
        assertEquals(0, messages("u" + tag + "c", "超过3天未关闭"));
    }

    /**
     * 工作日：交付部门今天没写售后日志的人收到提醒
     */
    @Test
    void deliveryLogRemindRemindsUsersWithoutTodaysLog() throws Exception {
        String tag = tag();
        for (String x : new String[]{"a", "b", "c"}) {
            // Three enabled, undeleted users in the same organization, told apart by the tag and a
            // letter.
            UserEntity user = new UserEntity();
            user.setId("u" + tag + x);
            user.setAccount("u" + tag + x);
            user.setRealName("交付" + tag + x);
            user.setOrganizeId("462179070071810885");
            user.setEnabledMark(1);
            user.setDeleteMark(0);
            userService.save(user);
        }
        // 平台用户没有本程序的新建接口；日志接口记下的创建人是登录的管理员，故这两样直接写入
        RkMarketLogEntity log = new RkMarketLogEntity();
        log.setId("l" + tag);
        log.setMarketType("afterSale");
        // Only c gets an afterSale log dated now.
        log.setCreatorUserId("u" + tag + "c");
        log.setCreatorTime(new Date());
        rkMarketLogService.save(log);

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.deliveryLogRemind();

        // a and b have no log today and are reminded on working days; c has one and is not.
        long expected = workingDay() ? 1 : 0;
        assertEquals(expected, messages("u" + tag + "a", "今日未提交交付日志"));
        assertEquals(expected, messages("u" + tag + "b", "今日未提交交付日志"));
        assertEquals(0, messages("u" + tag + "c", "今日未提交交付日志"));
    }

    /**
     * 日常随访规则开启当天，给执行中合同（按公司）生成电话随访任务明细
     */
    @Test
    void dailyWorkOrderVisitCreatesFollowUpsForExecutingContracts() throws Exception {
        String tag = tag();
        // Creates a daily_follow rule with a 30-day cycle, then sets enable to "0" by the id
        // getByType returns; the expected 更新成功 confirms the update.
        postJson("/api/visit/AfterSalesFollowRules", "{\"rulesType\":\"daily_follow\",\"cycle\":30}");
        putJson("/api/visit/AfterSalesFollowRules/" + followRulesService.getByType().getId(), "{\"enable\":\"0\"}").andExpect(jsonPath("$.msg").value("更新成功"));
        String[] companies = {"2", "14", "99"};
        String[] customers = new String[3];
        for (int i = 0; i < companies.length; i++) {
            // Each customer is created through the endpoint and then found by its tagged name.
            postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + i + "\",\"address\":\"[\\\"1100\\\"]\"}").andExpect(jsonPath("$.code").value(200));
            customers[i] = customerService.getOne(new QueryWrapper<CrmCustomerEntity>().lambda().eq(CrmCustomerEntity::getName, "客户" + tag + i)).getId();
            // 合同直接写入：新建接口把公司定为登录人的公司，这里要三家公司的
            RkContractEntity contract = new RkContractEntity();
            // Each contract is in state execute under one of the three companies and its own new
            // customer.
            contract.setId("k" + tag + i);
            contract.setEnableMark("execute");
            contract.setCompanyId(companies[i]);
            contract.setCustomerId(customers[i]);
            contractService.save(contract);
        }

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.dailyWorkOrderVisit();

        // Customers under companies 2 and 14 each get one telephone follow-up detail; the one
        // under 99 gets none.
        for (int i = 0; i < companies.length; i++) {
            assertEquals(i < 2 ? 1 : 0, detailService.count(new QueryWrapper<AfterSalesTelephoneTaskDetailEntity>().lambda()
                    .eq(AfterSalesTelephoneTaskDetailEntity::getCustomerId, customers[i])));
        }
    }

    /**
     * 两家公司都开启了日常随访规则时，任务照常取规则生成随访任务明细
     */
    @Test
    void dailyWorkOrderVisitRunsWhenTwoCompaniesHaveRules() throws Exception {
        String tag = tag();
        // 规则直接写入：新建接口把公司定为登录人的，同一公司只能建一条
        for (String company : new String[]{"a", "b"}) {
            // Each rule is daily_follow, enable "0", a 30-day cycle and oneAfterSalesTime now,
            // under its own tagged company.
            AfterSalesFollowRulesEntity rule = new AfterSalesFollowRulesEntity();
            rule.setId("f" + tag + company);
            rule.setRulesType("daily_follow");
            rule.setCompanyId(company + tag);
            rule.setEnable("0");
            rule.setCycle(30);
            rule.setOneAfterSalesTime(new Date());
            followRulesService.save(rule);
        }
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"1100\\\"]\"}").andExpect(jsonPath("$.code").value(200));
        String customer = customerService.getOne(new QueryWrapper<CrmCustomerEntity>().lambda().eq(CrmCustomerEntity::getName, "客户" + tag)).getId();
        RkContractEntity contract = new RkContractEntity();
        contract.setId("k" + tag);
        contract.setEnableMark("execute");
        // The contract belongs to company 2, neither rule's company, and is still expected to get
        // one follow-up detail.
        contract.setCompanyId("2");
        contract.setCustomerId(customer);
        contractService.save(contract);

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.dailyWorkOrderVisit();

        assertEquals(1, detailService.count(new QueryWrapper<AfterSalesTelephoneTaskDetailEntity>().lambda()
                .eq(AfterSalesTelephoneTaskDetailEntity::getCustomerId, customer)));
    }

    /**
     * Counts today as a working day when HolidayUtil answers "0" for it; the working-day tests
     * scale their expected counts by this.
     */
    private static boolean workingDay() {
        return "0".equals(HolidayUtil.isWorkingDay(HolidayUtil.getdaNow()));
    }

    /**
     * Builds a question created 30 days ago and closed 20 days ago with the given feedback source
     * and product company, and saves it without a project.
     */
    private String closedQuestion(String tag, int feedbackSource, String productCompanyId) {
        AfterSalesQuestionEntity question = question(tag, "close", 30, null);
        question.setFeedbackSource(feedbackSource);
        question.setProductCompanyId(productCompanyId);
        question.setCloseTime(new Date(System.currentTimeMillis() - 20 * DAY));
        return save(question, null);
    }

    /**
     * Returns the questionId field of the create response, the id the log rows are matched
     * against.
     */
    private String postQuestion(String tag, String afterSalesProjectId) throws Exception {
        return JsonPath.read(postJson("/api/visit/AfterSalesQuestion", "{\"customerName\":\"客户" + tag + "\",\"type\":\"problemOther\",\"description\":\"故障" + tag
                + "\",\"projectId\":\"" + afterSalesProjectId + "\"}").andReturn().getResponse().getContentAsString(), "$.data.questionId");
    }

    /**
     * 直接写入：任务读的是过去的创建、关闭、处理时间和接口给不了的状态，新建接口只会记下当前时间、定为待审核
     */
    private AfterSalesQuestionEntity question(String tag, String enabledMark, int createdDaysAgo, String processedBy) {
        // Defaults every question to feedback source 4, deleteFlag 0 and creator admin.
        AfterSalesQuestionEntity question = new AfterSalesQuestionEntity();
        question.setId("q" + tag);
        question.setCustomerName("客户" + tag);
        question.setEnabledMark(enabledMark);
        question.setProcessedBy(processedBy);
        question.setFeedbackSource(4);
        question.setDeleteFlag(0);
        question.setCreatorUserId("admin");
        // The extra 1000 ms puts creation one second beyond the whole-day age, so an age of 15
        // means just over 15 days when the job compares.
        question.setCreatorTime(new Date(System.currentTimeMillis() - createdDaysAgo * DAY - 1000));
        return question;
    }

    private String save(AfterSalesQuestionEntity question, String afterSalesProjectId) {
        // The project may be null; the preset id is returned so callers need no lookup.
        question.setProjectId(afterSalesProjectId);
        questionService.save(question);
        return question.getId();
    }

    /**
     * Counts the delivery logs tied to one question.
     */
    private long logs(String questionId) {
        return rkMarketLogService.count(new QueryWrapper<RkMarketLogEntity>().lambda().eq(RkMarketLogEntity::getAfterSalesQuestionId, questionId));
    }

    /**
     * Counts messages to one user whose title contains the text, a LIKE match, so tagged text
     * narrows the count to this test's rows.
     */
    private long messages(String toUserId, String text) {
        return messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda()
                .eq(MessageEntity::getToUserId, toUserId).like(MessageEntity::getTitle, text));
    }
}
