/*
 * Holds four timed jobs that hand work to project services: a per-minute task-state refresh, a
 * midnight pass that ends contract and after-sales projects, a nightly authorization update, and a
 * monthly reset of one bill-numbering rule. Each job only logs and calls a service, except the
 * reset, which reads the rule row through the mapper and writes it back through the service. The
 * jobs share no state beyond the injected beans.
 */
package com.zenrelix.contract.utils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.service.RkProjectTaskService;
import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.mapper.BillRuleMapper;
import com.zenrelix.system.base.service.BillRuleService;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProjectScheduledTask {

    Logger logger = LoggerFactory.getLogger(ProjectScheduledTask.class);

    @Autowired
    private RkProjectTaskService projectTaskService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Autowired
    private RkProjectAuthorizationBussService rkProjectAuthorizationBussService;

    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;

    @Autowired
    private BillRuleService billRuleService;

    @Autowired
    private BillRuleMapper billRuleMapper;

    /**
     * 定时更新项目任务状态
     */
    @JsbosTask(fullName = "定时更新项目任务状态",description = "定时更新项目任务状态",cron = "0 0/1 * * * ?")
    public void updateTaskState(){
        logger.info("定时更新项目任务状态");
        // Read as a Quartz-style cron with seconds first, "0 0/1 * * * ?" fires at second 0 of
        // every minute.
        projectTaskService.updateTaskState();
    }

    /**
     * 定时更新项目结束状态
     */
    @JsbosTask(fullName = "定时更新项目结束状态",description = "定时更新项目结束状态",cron = "0 0 0 * * ?")
    public void updateProjectEnd(){
        logger.info("定时更新项目结束状态");
        // Contract projects are ended before after-sales ones; if this call throws, the
        // after-sales update below does not run in that pass.
        rkContractProjectService.updateStateEnd();
        logger.info("更新售后项目质保状态");
        afterSalesProjectsService.updateStateEnd();
    }

    /**
     * 定时更新项目授权剩余天数及剩余等级
     */
    @JsbosTask(fullName = "定时更新项目授权剩余天数及剩余等级",description = "定时更新项目授权剩余天数及剩余等级",cron = "0 30 1 * * ?")
    public void setAuthorizationRemainingDays(){
        logger.info("定时更新项目授权剩余天数及剩余等级");
        rkProjectAuthorizationBussService.setAuthorizationRemainingDays();;
    }

    /**
     * 定时每月更新星河商机报备编码
     * @throws DataException
     */
    @JsbosTask(fullName = "定时每月更新星河商机报备编码",description = "定时每月更新星河商机报备编码",cron = "0 0 1 1 1-12 ? *")
    public void reportingBillRuleCode() throws DataException {
        // The cron fires at 01:00 on day 1 of each month; the date check below repeats that
        // condition, so a run on any other day changes nothing.
        LocalDate today = LocalDate.now();

        // 获取本月的第一天
        LocalDate firstDayOfMonth = today.with(TemporalAdjusters.firstDayOfMonth());
        // 检查今天是否是本月的第一天
        if (today.isEqual(firstDayOfMonth)) {
            QueryWrapper<BillRuleEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(BillRuleEntity::getEnCode, "mj_Business");
            // Expects a single rule row with this code, since MyBatis-Plus selectOne throws when
            // several rows match.
            BillRuleEntity billRuleEntity = billRuleMapper.selectOne(queryWrapper);
            // 恢复初始
            billRuleEntity.setOutputNumber(new String());
            billRuleEntity.setThisNumber(-1);
            // Persists the blanked output and the -1 counter by the row's id, through the service
            // rather than the mapper.
            billRuleService.update(billRuleEntity.getId(),billRuleEntity);
        }
    }
}
