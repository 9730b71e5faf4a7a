/*
 * Runs the scheduled jobs of CrmTimeUtil directly and checks what they write: opportunity
 * summaries to a leader, follow-up reminders to salespeople and reporters, return-payment
 * reminders by date window, alias initials for customers, and automatic evaluation of old accepted
 * work items. Each test seeds rows with backdated times through the services, creating customers
 * through the endpoint, then calls the job and reads messages by recipient and send code through
 * MessageMapper. Recipient ids and row ids embed the test tag, so counts see only this run's rows.
 * The push test changes the shared OpportunityPushConfig bean and restores it in finally blocks.
 */
package com.zenrelix.crm;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmTimeUtil;
import com.zenrelix.server.JobTest;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.service.CrmWorkitemService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * CRM 定时任务（crmTimeUtil）：商机推送、报备跟进、回款跟进提醒写入接收人的消息，客户别名生成拼音首字母，工作项自动评价
 */
class CrmTimeUtilTaskTest extends JobTest {

    /**
     * Milliseconds in one day; every backdated or forward-dated time below is now plus or minus a
     * multiple of this.
     */
    private static final long DAY = 86400_000L;

    @Autowired
    private CrmTimeUtil crmTimeUtil;
    @Autowired
    private OpportunityPushConfig pushConfig;
    @Autowired
    private CrmCustomerService customerService;
    @Autowired
    private CrmCustomerOpportunityService opportunityService;
    @Autowired
    private CrmCustomerOpportunityTrendsService trendsService;
    @Autowired
    private RkProjectReportingService reportingService;
    @Autowired
    private RkContractReturnPlanService returnPlanService;
    @Autowired
    private MessageMapper messageMapper;
    @Autowired
    private CrmWorkitemService workitemService;

    /**
     * 到推送间隔的那天，给配置的领导推送昨天为止提报的商机汇总
     */
    @Test
    void pushOpportunityToLeaderTaskSendsSummaryOnIntervalDay() throws Exception {
        String tag = tag();
        // Both opportunities are stamped half a day before DateUtil.getDayBegin(), so they fall
        // before today's start, with enabled marks 1 and 5.
        opportunity(tag + "a", 1, new Date(DateUtil.getDayBegin().getTime() - DAY / 2));
        opportunity(tag + "b", 5, new Date(DateUtil.getDayBegin().getTime() - DAY / 2));
        String firstPushDate = pushConfig.getFirstPushDate();
        // The baseline count is taken first because admin may already hold such messages from
        // other runs.
        long before = messages("admin", "opportunityPushTemplate");
        // Moving the first push date back by intervalDay days is what makes today an interval day
        // for the job.
        pushConfig.setFirstPushDate(DateUtil.daFormat(new Date(System.currentTimeMillis() - pushConfig.getIntervalDay() * DAY)));
        try {
            crmTimeUtil.pushOpportunityToLeaderTask();
        } finally {
            pushConfig.setFirstPushDate(firstPushDate);
        }
        assertEquals(before + 1, messages("admin", "opportunityPushTemplate"));
        // A first push date one day back must not fall on an interval day, so the count has to
        // stay at before + 1.
        pushConfig.setFirstPushDate(DateUtil.daFormat(new Date(System.currentTimeMillis() - DAY)));
        try {
            crmTimeUtil.pushOpportunityToLeaderTask();
        } finally {
            pushConfig.setFirstPushDate(firstPushDate);
        }
        assertEquals(before + 1, messages("admin", "opportunityPushTemplate"));
    }

    /**
     * 跟进中的商机，最近一次分配超过 8 天的提醒负责销售
     */
    @Test
    void pushToSalerTaskRemindsSalersOfStaleOpportunities() throws Exception {
        String tag = tag();
        // All three opportunities have enabled mark 2; their assign trends are 10, 20 and 2 days
        // old, so salers a and b should be reminded and c should not.
        assign(opportunity(tag + "a", 2, new Date()), "s" + tag + "a", 10);
        assign(opportunity(tag + "b", 2, new Date()), "s" + tag + "b", 20);
        assign(opportunity(tag + "c", 2, new Date()), "s" + tag + "c", 2);

        crmTimeUtil.pushToSalerTask();

        assertEquals(1, messages("s" + tag + "a", "opportunityPushToSalerFollowTemplate"));
        assertEquals(1, messages("s" + tag + "b", "opportunityPushToSalerFollowTemplate"));
        assertEquals(0, messages("s" + tag + "c", "opportunityPushToSalerFollowTemplate"));
    }

    /**
     * 审核通过、未定输赢且超过 7 天未跟进的报备，按报备人合并提醒
     */
    @Test
    void reportingFollowWarnTaskRemindsReportersOnce() {
        String tag = tag();
        // The three reports belong to the same user and were last followed 10, 20 and 1 day ago.
        reporting("u" + tag, 10);
        reporting("u" + tag, 20);
        reporting("u" + tag, 1);

        crmTimeUtil.reportingFollowWarnTask();

        QueryWrapper<MessageEntity> wrapper = new QueryWrapper<>();
        wrapper.lambda().eq(MessageEntity::getToUserId, "u" + tag);
        // Reminders are merged per reporter, so a single message is expected.
        assertEquals(1, messageMapper.selectList(wrapper).size());
        // The count in the title is 2: the 10-day and 20-day reports, while the 1-day one is left
        // out.
        assertTrue(messageMapper.selectList(wrapper).get(0).getTitle().endsWith("共2条数据"));
    }

    /**
     * 回款计划按最近跟进日期提醒销售：各任务只提醒落在自己时间窗内的计划
     */
    @Test
    void returnPlanTasksRemindSalersInTheirWindows() {
        String tag = tag();
        long now = System.currentTimeMillis();
        // These plans have only followTime; the assertions require reminders at 37 and 44 days and
        // none at 38, so the month job does not fire on every day past a month.
        plan(tag + "m1", now - 37 * DAY, null);
        plan(tag + "m2", now - 44 * DAY, null);
        plan(tag + "m3", now - 38 * DAY, null);
        // These plans have only againDate; the assertions require reminders at 14 and 21 days back
        // and none at 10.
        plan(tag + "w1", null, now - 14 * DAY);
        plan(tag + "w2", null, now - 21 * DAY);
        plan(tag + "w3", null, now - 10 * DAY);
        // Each lead gives a plan whose againDate is that many days plus one hour from now.
        int[] leads = {14, 7, 3, 2, 1};
        for (int lead : leads) {
            plan(tag + "a" + lead, null, now + lead * DAY + 3600_000L);
        }
        // At 16 days ahead this plan is beyond the largest window of 14 days, so no job should
        // remind it.
        plan(tag + "a16", null, now + 16 * DAY);

        // All seven jobs run before any check, and each plan has its own saler (s plus the plan
        // tag), so every title read back belongs to exactly one plan.
        crmTimeUtil.pushToReturnPayment();
        crmTimeUtil.pushToMoreThanOneWeekReturnPayment();
        crmTimeUtil.pushToAdvanceTwoWeeksReturnPayment();
        crmTimeUtil.pushToAdvanceOneWeeksReturnPayment();
        crmTimeUtil.pushToAdvanceThreeDaysReturnPayment();
        crmTimeUtil.pushToAdvanceTwoDaysReturnPayment();
        crmTimeUtil.pushToAdvanceOneDaysReturnPayment();

        assertTrue(title("s" + tag + "m1").contains("超过1个月未跟进"));
        assertTrue(title("s" + tag + "m2").contains("超过1个月未跟进"));
        assertTrue(title("s" + tag + "w1").contains("超过一周未跟进"));
        assertTrue(title("s" + tag + "w2").contains("超过一周未跟进"));
        // The names line up index by index with leads: 14 with two weeks, down to 1 with one day.
        String[] names = {"两周", "一周", "三天", "两天", "一天"};
        for (int i = 0; i < leads.length; i++) {
            assertTrue(title("s" + tag + "a" + leads[i]).contains("还有" + names[i] + "到最近跟进日期"));
        }
        // Counting by the contractReturnPlanTemplate send code shows that the plans outside every
        // window received nothing.
        assertEquals(0, messages("s" + tag + "m3", "contractReturnPlanTemplate"));
        assertEquals(0, messages("s" + tag + "w3", "contractReturnPlanTemplate"));
        assertEquals(0, messages("s" + tag + "a16", "contractReturnPlanTemplate"));
    }

    /**
     * 有别名的客户生成别名拼音首字母，没有别名的不变
     */
    @Test
    void customerChineseAliasQueryTaskFillsAliasInitials() throws Exception {
        String tag = tag();
        // Aliases are given for a and b and left out for c; the expected initials are CSKH, SH and
        // null.
        String a = customer(tag + "a", "测试客户");
        String b = customer(tag + "b", "上海");
        String c = customer(tag + "c", null);

        crmTimeUtil.CustomerChinessAliasQueryTask();

        assertEquals("CSKH", customerService.getById(a).getAliasQuery());
        assertEquals("SH", customerService.getById(b).getAliasQuery());
        assertEquals(null, customerService.getById(c).getAliasQuery());
    }

    /**
     * 已验收超过 7 天仍未评价的工作项自动评价
     */
    @Test
    void scheduletaskEvaluatesOldAcceptedWorkItems() {
        String tag = tag();
        // The accepted work items were created 10, 20 and 2 days ago; a and b should be evaluated
        // automatically, and c should keep a null grade.
        String a = workitem(tag + "a", 10);
        String b = workitem(tag + "b", 20);
        String c = workitem(tag + "c", 2);

        crmTimeUtil.scheduletask();

        // a is checked by its description and b by its grade of "3"; both come from the same
        // automatic evaluation.
        assertEquals("自动评价", workitemService.getById(a).getEvaluateDescription());
        assertEquals("3", workitemService.getById(b).getEvaluateGrade());
        assertEquals(null, workitemService.getById(c).getEvaluateGrade());
    }

    /**
     * 工作项、商机、分配、报备、回款计划直接写入：任务读的是过去的创建、分配、跟进时间，接口只会记下当前时间；
     * 报备的审核通过由审批写入，回款计划的跟进日期与销售由跟进记录写入，新建接口给不了
     */
    private String workitem(String tag, int createdDaysAgo) {
        CrmWorkitemEntity workitem = new CrmWorkitemEntity();
        workitem.setId("w" + tag);
        workitem.setEnabledMark("accepted");
        workitem.setCreatorTime(new Date(System.currentTimeMillis() - createdDaysAgo * DAY));
        workitemService.save(workitem);
        return workitem.getId();
    }

    /**
     * address is a JSON string holding an array with one code. The alias key is left out entirely
     * when null, and the id is then found by the unique tagged name.
     */
    private String customer(String tag, String alias) throws Exception {
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"1100\\\"]\"" + (alias == null ? "" : ",\"alias\":\"" + alias + "\"") + "}")
                .andExpect(jsonPath("$.code").value(200));
        return customerService.getOne(new QueryWrapper<CrmCustomerEntity>().lambda().eq(CrmCustomerEntity::getName, "客户" + tag)).getId();
    }

    /**
     * Each opportunity gets its own fresh customer from customer(tag, null), so the customer name
     * stays unique per tag.
     */
    private String opportunity(String tag, int enabledMark, Date creatorTime) throws Exception {
        CrmCustomerOpportunityEntity opportunity = new CrmCustomerOpportunityEntity();
        opportunity.setId("o" + tag);
        opportunity.setCustomerId(customer(tag, null));
        opportunity.setEnabledMark(enabledMark);
        opportunity.setCreatorTime(creatorTime);
        opportunityService.save(opportunity);
        return opportunity.getId();
    }

    private void assign(String opportunityId, String salerId, int daysAgo) {
        CrmCustomerOpportunityTrendsEntity trend = new CrmCustomerOpportunityTrendsEntity();
        // The trend id is derived from the opportunity id, so each opportunity here gets a single
        // assign trend.
        trend.setId("t" + opportunityId);
        trend.setCustomerOpportunityId(opportunityId);
        trend.setType("assign");
        trend.setObjectId(salerId);
        trend.setCreatorUserId("admin");
        trend.setCreatorTime(new Date(System.currentTimeMillis() - daysAgo * DAY));
        trendsService.save(trend);
    }

    private void reporting(String creatorUserId, int daysAgo) {
        RkProjectReportingEntity reporting = new RkProjectReportingEntity();
        // A fresh tag() is used for each id because the same creator gets several reports in one
        // test, and the creator id alone would repeat.
        reporting.setId("r" + tag());
        reporting.setEnabledMark("pass");
        reporting.setWinOrLose(-1);
        reporting.setLastFollowTime(new Date(System.currentTimeMillis() - daysAgo * DAY));
        reporting.setCreatorUserId(creatorUserId);
        reportingService.save(reporting);
    }

    /**
     * Either time may be null and is then left empty: month plans set only followTime, while week
     * and advance plans set only againDate.
     */
    private void plan(String tag, Long followTime, Long againDate) {
        RkContractReturnPlanEntity plan = new RkContractReturnPlanEntity();
        plan.setId("p" + tag);
        plan.setContractCode("HT" + tag);
        plan.setSalerId("s" + tag);
        plan.setFollowTime(followTime == null ? null : new Date(followTime));
        plan.setAgainDate(againDate == null ? null : new Date(againDate));
        returnPlanService.save(plan);
    }

    private String title(String toUserId) {
        QueryWrapper<MessageEntity> wrapper = new QueryWrapper<>();
        wrapper.lambda().eq(MessageEntity::getToUserId, toUserId);
        // get(0) throws if the user has no message, so a missing reminder fails with an exception
        // rather than an assertion.
        return messageMapper.selectList(wrapper).get(0).getTitle();
    }

    /**
     * Counts messages by recipient and send code, which keeps other templates sent to the same
     * user out of the count.
     */
    private long messages(String toUserId, String sendCode) {
        return messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda()
                .eq(MessageEntity::getToUserId, toUserId).eq(MessageEntity::getSendCode, sendCode));
    }
}
