/*
 * Runs two maintenance scheduled jobs directly against rows written for each test. One copies
 * after-sales projects into maintenance follow-up records, and the other marks follow-ups whose
 * next communication date has arrived as Overdue. Rows are told apart by a customer id built from
 * the tag, which the helpers set and the count and lookup queries filter on.
 */
package com.zenrelix.visit;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.server.JobTest;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.utils.MaintenanceScheduledTaskUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 维保定时任务：售后项目同步为维保跟进记录；下次沟通日期已到的记录标为超期未跟进
 */
class MaintenanceScheduledTaskUtilTaskTest extends JobTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400_000L;

    @Autowired
    private MaintenanceScheduledTaskUtil maintenanceTask;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private RkContractProjectService projectService;
    @Autowired
    private AfterSalesMaintenanceService maintenanceService;
    @Autowired
    private RkContractService contractService;

    @Test
    void getSynchronousDataCopiesAfterSalesProjectsWithTheirProjects() throws Exception {
        String tag = tag();
        // Projects a and b go through a real contract and project; c keeps the id "p" plus its
        // tag, which matches no project.
        afterSalesProject(tag + "a", true);
        afterSalesProject(tag + "b", true);
        afterSalesProject(tag + "c", false);

        // Clearing the thread's request attributes makes the job run without the request context
        // the earlier MockMvc calls left, as it would on a scheduler thread.
        RequestContextHolder.resetRequestAttributes();
        maintenanceTask.getSynchronousData();

        // Only after-sales projects backed by a stored contract project are expected to become one
        // maintenance record each; c yields none.
        assertEquals(1, maintenances(tag + "a"));
        assertEquals(1, maintenances(tag + "b"));
        assertEquals(0, maintenances(tag + "c"));
    }

    @Test
    void getFollowStatusMarksDueFollowUpsOverdue() throws Exception {
        String tag = tag();
        // nextCommunicationDate is now plus nextDays days: -1 is yesterday, 0 is the current
        // instant and already past when the job runs, 2 is two days ahead.
        String a = maintenance(tag + "a", -1);
        String b = maintenance(tag + "b", 0);
        String c = maintenance(tag + "c", 2);

        RequestContextHolder.resetRequestAttributes();
        maintenanceTask.getFollowStatus();

        // Both due records become Overdue, while c keeps the followed status it was created with.
        assertEquals("Overdue", maintenanceService.getById(a).getFollowStatus());
        assertEquals("Overdue", maintenanceService.getById(b).getFollowStatus());
        assertEquals("followed", maintenanceService.getById(c).getFollowStatus());
    }

    /**
     * 项目经合同立项；售后项目直接写入：转售后要先经验收流程定下验收时间，脱保日期由此算出
     */
    private void afterSalesProject(String tag, boolean withProject) throws Exception {
        // Used as is when no project is created, so the job finds nothing behind this id.
        String projectId = "p" + tag;
        if (withProject) {
            postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\"}");
            // The contract is looked up by its code because the create response is not read for an
            // id.
            String contractId = contractService.getOne(new QueryWrapper<RkContractEntity>().lambda().eq(RkContractEntity::getContractCode, "HT" + tag)).getId();
            postJson("/api/contract/RkContractProject", "{\"contractId\":\"" + contractId + "\",\"projectCode\":\"XM" + tag + "\",\"projectName\":\"项目" + tag + "\",\"departmentTree\":[\"1\"]}");
            projectId = projectService.getInfoByCode("XM" + tag).getId();
        }
        AfterSalesProjectsEntity afterSalesProject = new AfterSalesProjectsEntity();
        afterSalesProject.setId("ap" + tag);
        afterSalesProject.setProjectId(projectId);
        afterSalesProject.setCustomerId("c" + tag);
        afterSalesProject.setIncomeType("1");
        // The warranty ends 100 days from now, so the after-sales project is still under warranty
        // when the job runs.
        afterSalesProject.setWarrantyEndDate(new Date(System.currentTimeMillis() + 100 * DAY));
        afterSalesProjectsService.save(afterSalesProject);
    }

    /**
     * Counts maintenance rows for customer "c" plus the tag, the customer id afterSalesProject
     * set.
     */
    private long maintenances(String tag) {
        return maintenanceService.count(new QueryWrapper<AfterSalesMaintenanceEntity>().lambda().eq(AfterSalesMaintenanceEntity::getCustomerId, "c" + tag));
    }

    /**
     * Posts one followed record and returns its id; getOne expects a single row for the customer
     * id "c" plus the tag.
     */
    private String maintenance(String tag, int nextDays) throws Exception {
        postJson("/api/visit/AfterSalesMaintenance", "{\"customerId\":\"c" + tag + "\",\"followStatus\":\"followed\",\"nextCommunicationDate\":"
                + (System.currentTimeMillis() + nextDays * DAY) + "}").andExpect(jsonPath("$.code").value(200));
        return maintenanceService.getOne(new QueryWrapper<AfterSalesMaintenanceEntity>().lambda().eq(AfterSalesMaintenanceEntity::getCustomerId, "c" + tag)).getId();
    }
}
