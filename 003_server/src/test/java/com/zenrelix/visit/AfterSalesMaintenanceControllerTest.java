/*
 * Covers after-sales maintenance records and the communication records attached to them. The first
 * test creates a record over HTTP and finds it again by customer. The second builds a plan through
 * the service, posts one communication against the plan's id, and reads the effect in three
 * places: the communication list, the maintenance list and the maintenance record itself. Those
 * later reads pass only if posting a communication writes its content, dates and warranty state
 * back onto the plan.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售后维护与沟通记录：新建的维护列在维护跟进里；记一次沟通后，沟通记录可按维护查到，维护计划带上最近沟通内容并转为正常跟进
 */
class AfterSalesMaintenanceControllerTest extends JobTest {

    /**
     * Lets the second test create the plan directly; the test reads plan.getId() afterwards, so
     * create must fill in the id on the entity passed to it.
     */
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;

    @Test
    void createdMaintenanceIsListedAsFollowUp() throws Exception {
        String tag = tag();
        // customerId carries the tagged text, which the list filter below must match to give a
        // total of exactly 1.
        postJson("/api/visit/AfterSalesMaintenance", "{\"customerId\":\"客户" + tag + "\",\"state\":\"derelivery\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/AfterSalesMaintenance/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerId\":\"客户" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void communicationRecordUpdatesItsMaintenancePlan() throws Exception {
        String tag = tag();
        AfterSalesMaintenanceEntity plan = new AfterSalesMaintenanceEntity();
        plan.setCustomerId("客户" + tag);
        plan.setMaintenanceType("maintenanceFollow");
        afterSalesMaintenanceService.create(plan);

        // recommunicationDate is sent as epoch milliseconds; the plan check further down expects
        // it to come back in nextCommunicationDate as the date string 2030-01-01.
        postJson("/api/visit/AfterSalesCommunicationRecord", "{\"maintenanceId\":\"" + plan.getId()
                + "\",\"communicationContent\":\"沟通" + tag + "\",\"warrantyState\":\"inWarranty\","
                + "\"recommunicationDate\":1893499200000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/AfterSalesCommunicationRecord/getList", "{\"currentPage\":1,\"pageSize\":10,\"maintenanceId\":\""
                + plan.getId() + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].communicationContent").value("沟通" + tag));

        // The maintenance row must show the content just posted in latestCommunicationContent, so
        // the list view is expected to read the newest communication for each plan.
        postJson("/api/visit/AfterSalesMaintenance/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerId\":\"客户" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].latestCommunicationContent").value("沟通" + tag));
        // One communication with warrantyState inWarranty must switch the plan's followStatus to
        // NormalFollow and copy the warranty state onto the plan.
        getPath("/api/visit/AfterSalesMaintenance/" + plan.getId())
                .andExpect(jsonPath("$.data.followStatus").value("NormalFollow"))
                .andExpect(jsonPath("$.data.warrantyState").value("inWarranty"))
                .andExpect(jsonPath("$.data.nextCommunicationDate").value("2030-01-01"));
    }
}
