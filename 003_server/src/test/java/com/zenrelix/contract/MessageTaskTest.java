/*
 * Drives the contract reminder jobs of MessageTask and checks, through messages addressed to
 * admin, who was reminded. Records are built through the REST API or saved through services. Each
 * test builds cases that should trigger a reminder and one just outside the rule, then calls a
 * single job method directly instead of waiting for a schedule. Messages are matched by
 * tag-bearing text in the body or title. The contract helper always sets admin as saler, and the
 * authorization helper sets admin as creator, which is why admin is the receiver checked.
 */
package com.zenrelix.contract;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.utils.MessageTask;
import com.zenrelix.server.JobTest;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同提醒任务（messageTask）：提醒写入接收人的消息
 */
class MessageTaskTest extends JobTest {

    @Autowired
    private MessageTask messageTask;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkContractProjectService projectService;
    @Autowired
    private RkProjectAuthorizationBussService authorizationService;
    @Autowired
    private MessageMapper messageMapper;

    /**
     * 到预计返回时间仍未上传附件的合同提醒创建人与销售
     */
    @Test
    void noticeNotHaveAttachmentRemindsContractsWithoutAttachment() throws Exception {
        String tag = tag();
        Date yesterday = DateUtil.dateAddDays(new Date(), -1);
        // Contracts a and b have an expected return time of yesterday and an empty attachment
        // list, so both are past due with no files; c has the same date but one attachment and
        // must be left out.
        contract(tag + "a", yesterday, "[]");
        contract(tag + "b", yesterday, "[]");
        contract(tag + "c", yesterday, "[{\"fileId\":\"f" + tag + "\"}]");

        messageTask.noticeNotHaveAttachment();

        // The positive checks accept any number of matching messages, while c must have none at
        // all.
        assertTrue(messages("合同名称:合同" + tag + "a") > 0);
        assertTrue(messages("合同名称:合同" + tag + "b") > 0);
        assertEquals(0, messages("合同名称:合同" + tag + "c"));
    }

    /**
     * 执行中合同的回款计划：7 天后到期、今天到期的提醒销售与计划创建人，其他日期的不提醒
     */
    @Test
    void noticeReturnPlanRemindsPlansDueInSevenDaysAndToday() throws Exception {
        String tag = tag();
        // This contract gets no expected return time; the helper sends it as the JSON literal
        // null.
        String contractId = contract(tag, null, "[]");
        Date today = DateUtil.getDayBegin();
        // Plans due in exactly 7 days and today match the reminder rule, and one due in 3 days
        // falls between them and must produce nothing; the amounts 100, 200 and 300 only tell the
        // plans apart in the body text.
        plan(contractId, 100, DateUtil.dateAddDays(today, 7));
        plan(contractId, 200, today);
        plan(contractId, 300, DateUtil.dateAddDays(today, 3));

        messageTask.noticeReturnPlan();

        // The % inside the pattern is a LIKE wildcard, so the contract name and the amount may sit
        // anywhere in the body as long as they come in that order.
        assertTrue(messages("合同" + tag + "%应回款:100") > 0);
        assertTrue(messages("合同" + tag + "%应回款:200") > 0);
        assertEquals(0, messages("合同" + tag + "%应回款:300"));
    }

    /**
     * 执行中合同的回款计划超期 14 天、28 天的提醒销售与计划创建人，超期 3 天的不提醒
     */
    @Test
    void noticeReturnPlanRemindsPlansOverdueByFourteenDayPeriods() throws Exception {
        String tag = tag();
        String contractId = contract(tag, null, "[]");
        Date today = DateUtil.getDayBegin();
        // Plans 14 and 28 days overdue fall on 14-day steps, and 3 days overdue does not; the
        // third check leaves out the overdue prefix, so that plan must get no reminder of any
        // kind.
        plan(contractId, 100, DateUtil.dateAddDays(today, -14));
        plan(contractId, 200, DateUtil.dateAddDays(today, -28));
        plan(contractId, 300, DateUtil.dateAddDays(today, -3));

        messageTask.noticeReturnPlan();

        assertTrue(messages("已超期14天%合同" + tag + "%应回款:100") > 0);
        assertTrue(messages("已超期28天%合同" + tag + "%应回款:200") > 0);
        assertEquals(0, messages("合同" + tag + "%应回款:300"));
    }

    /**
     * 项目授权剩余 7 天时提醒授权创建人、项目销售和项目负责人
     */
    @Test
    void getFileReturnRemindsAuthorizationsSevenDaysBeforeExpiry() throws Exception {
        String tag = tag();
        // The project is created through the API against a fresh executing contract, then looked
        // up by its code to get the generated id.
        postJson("/api/contract/RkContractProject", "{\"contractId\":\"" + contract(tag, null, "[]") + "\",\"projectCode\":\"XM" + tag
                + "\",\"projectName\":\"项目" + tag + "\",\"departmentTree\":[\"1\"]}").andExpect(jsonPath("$.code").value(200));
        String projectId = projectService.getInfoByCode("XM" + tag).getId();
        // Authorizations a and b have 7 remaining days and c has 8, so only the 7-day mark may
        // trigger.
        authorization(tag + "a", projectId, 7);
        authorization(tag + "b", projectId, 7);
        authorization(tag + "c", projectId, 8);

        messageTask.getFileReturn();

        // Exactly two messages per reminded authorization are expected for admin, so one more or
        // one fewer recipient resolving to admin changes the count and fails the test.
        assertEquals(2, titles("授权" + tag + "a项目授权过期提醒"));
        assertEquals(2, titles("授权" + tag + "b项目授权过期提醒"));
        assertEquals(0, titles("授权" + tag + "c项目授权过期提醒"));
    }

    /**
     * Creates an executing contract with amount 1000 and saler admin through the API and returns
     * its id, read back by the code HT plus tag. A null expectedReturnTime goes out as JSON null
     * because the ternary yields a null Long, which string concatenation renders as null.
     */
    private String contract(String tag, Date expectedReturnTime, String attachments) throws Exception {
        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"contractAmount\":1000,\"salerId\":\"admin\","
                + "\"enableMark\":\"execute\",\"expectedReturnTime\":" + (expectedReturnTime == null ? null : expectedReturnTime.getTime()) + ",\"attachmentList\":" + attachments + "}").andExpect(jsonPath("$.code").value(200));
        return contractService.getOne(new QueryWrapper<RkContractEntity>().lambda().eq(RkContractEntity::getContractCode, "HT" + tag)).getId();
    }

    /**
     * Posts a return plan for the contract, with the amount as a string and the due date as epoch
     * milliseconds.
     */
    private void plan(String contractId, int amount, Date dueDate) throws Exception {
        postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"" + amount + "\",\"dueDate\":" + dueDate.getTime() + "}")
                .andExpect(jsonPath("$.code").value(200));
    }

    /**
     * 授权结果、实际起止日期和剩余天数在审批通过后才写入，新建接口给不了，故直接写入
     */
    private void authorization(String tag, String projectId, int remainingDays) {
        // The actual end date is set remainingDays after now, so it agrees with the stored
        // remaining days the job reads.
        RkProjectAuthorizationBussEntity entity = new RkProjectAuthorizationBussEntity();
        entity.setId("a" + tag);
        entity.setProjectId(projectId);
        entity.setProjectName("授权" + tag);
        entity.setAuthorizedResult(1);
        entity.setRemainingDays(remainingDays);
        entity.setActualStartDate(new Date());
        entity.setActualEndDate(DateUtil.dateAddDays(new Date(), remainingDays));
        entity.setCreatorUserId("admin");
        authorizationService.save(entity);
    }

    /**
     * Counts admin's messages whose body contains the given text; the MyBatis-Plus like condition
     * wraps it in % on both sides.
     */
    private long messages(String body) {
        return messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda().eq(MessageEntity::getToUserId, "admin").like(MessageEntity::getBodyText, body));
    }

    /**
     * Counts admin's messages whose title equals the given text exactly, unlike the partial body
     * match above.
     */
    private long titles(String title) {
        return messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda().eq(MessageEntity::getToUserId, "admin").eq(MessageEntity::getTitle, title));
    }
}
