package com.zenrelix.visit;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.server.JobTest;
import com.zenrelix.system.msgcenter.entity.MessageEntity;
import com.zenrelix.system.msgcenter.mapper.MessageMapper;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.entity.AfterSalesRepairDetailEntity;
import com.zenrelix.visit.entity.AfterSalesRepairEntity;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.mapper.AfterSalesRepairDetailMapper;
import com.zenrelix.visit.mapper.AfterSalesRepairMapper;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.visit.utils.QuestionTimeUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;

import java.time.LocalTime;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
    private MessageMapper messageMapper;

    /**
     * 维修单过期提醒：进行中的维修单里已过归还时间的明细提醒负责人（只在 10:00–16:00 发出）
     */
    @Test
    void maintainRemindPastRemindsExplainUserOfOverdueDetails() throws Exception {
        String tag = tag();
        repair(tag + "a", "1", -3600_000L);
        repair(tag + "b", "1", -7200_000L);
        repair(tag + "c", "1", 86400_000L);

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.maintainRemindPast();

        int expected = QuestionTimeUtil.isWithinWorkingHours(LocalTime.now()) ? 2 : 0;
        assertEquals(expected, messages("admin", "维修单过期" + tag));
    }

    /**
     * 售后工单同步到交付日志：今天提交、未关闭的工单各写入交付日志
     */
    @Test
    void afterSalesQuestionLogRemindWritesTodaysOpenQuestionsIntoDeliveryLogs() throws Exception {
        String tag = tag();
        RkContractProjectEntity project = new RkContractProjectEntity();
        project.setId("p" + tag);
        project.setProjectName("项目" + tag);
        rkContractProjectService.save(project);
        AfterSalesProjectsEntity afterSalesProject = new AfterSalesProjectsEntity();
        afterSalesProject.setId("ap" + tag);
        afterSalesProject.setProjectId(project.getId());
        afterSalesProjectsService.save(afterSalesProject);
        String open1 = question(tag + "1", afterSalesProject.getId(), "audit");
        String open2 = question(tag + "2", afterSalesProject.getId(), "resolved");
        String closed = question(tag + "3", afterSalesProject.getId(), "close");

        RequestContextHolder.resetRequestAttributes();
        questionTimeUtil.afterSalesQuestionLogRemind();

        assertEquals(1, logs(open1));
        assertEquals(1, logs(open2));
        assertEquals(0, logs(closed));
    }

    private void repair(String tag, String schedule, long returnIn) {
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

    private String question(String tag, String afterSalesProjectId, String enabledMark) {
        AfterSalesQuestionEntity question = new AfterSalesQuestionEntity();
        question.setId("q" + tag);
        question.setProjectId(afterSalesProjectId);
        question.setCustomerName("客户" + tag);
        question.setEnabledMark(enabledMark);
        question.setFeedbackSource(4);
        question.setDeleteFlag(0);
        question.setCreatorUserId("admin");
        question.setCreatorTime(new Date());
        questionService.save(question);
        return question.getId();
    }

    private long logs(String questionId) {
        return rkMarketLogService.count(new QueryWrapper<RkMarketLogEntity>().lambda().eq(RkMarketLogEntity::getAfterSalesQuestionId, questionId));
    }

    private long messages(String toUserId, String text) {
        return messageMapper.selectCount(new QueryWrapper<MessageEntity>().lambda()
                .eq(MessageEntity::getToUserId, toUserId).like(MessageEntity::getTitle, text));
    }
}
