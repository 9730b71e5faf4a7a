/*
 * Exercises the after-sales ticket workflow, both over HTTP and through the service layer. Tickets
 * are either created through the POST endpoint by createQuestion, which returns the new
 * questionId, or saved directly as resolved entities by resolvedQuestion, which lets a test choose
 * the deal time. Tests then drive state changes (audit, close, update and the scheduled close job)
 * and read the outcome back through endpoints or afterSalesQuestionService.getById. Several cases
 * check that a ticket missing a product, a customer or an assign choice can still be opened,
 * notified and saved.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.utils.QuestionTimeUtil;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 售后工单：后台新建的工单待审核、可在列表中按客户找到、详情可看，并记下创建动态；已解决超过七个工作日的工单被定时任务自动关闭；
 * 未登录不能查工单动态列表；客户提交的工单在列表中以联系人为提出人
 */
class AfterSalesQuestionControllerTest extends JobTest {

    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;

    @Autowired
    private QuestionTimeUtil questionTimeUtil;

    @Test
    void createdQuestionWaitsForAuditAndIsListed() throws Exception {
        String tag = tag();
        // The create response carries the new ticket's id at data.questionId, which lets the list
        // lookup below compare ids.
        String created = postJson("/api/visit/AfterSalesQuestion", "{\"customerName\":\"客户" + tag + "\",\"type\":\"problemOther\",\"productId\":\"p" + tag + "\","
                + "\"description\":\"设备故障" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(created, "$.data.questionId");

        // Filtering by the bare tag has to match the customer name that was sent as 客户 plus the
        // tag.
        postJson("/api/visit/AfterSalesQuestion/getList", "{\"currentPage\":1,\"pageSize\":10,\"customerName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(id));
        // A ticket created from the back office starts in the audit state with feedbackSource 1.
        getPath("/api/visit/AfterSalesQuestion/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.enabledMark").value("audit"))
                .andExpect(jsonPath("$.data.feedbackSource").value(1));
        // Creating the ticket writes exactly one trend entry.
        getPath("/api/visit/AfterSalesQuestion/trends/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1));
        getPath("/api/visit/AfterSalesQuestion/detail/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.applyState").value("0"));
    }

    @Test
    void resolvedQuestionsAreClosedAfterSevenWorkingDays() throws Exception {
        // The deal time is 30 days back, that is 30*24*3600*1000 = 2,592,000,000 ms earlier, which
        // is well past seven working days, so the job must close this ticket.
        AfterSalesQuestionEntity old = resolvedQuestion(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        // A ticket resolved just now is the control case: the job must leave it in the resolved
        // state.
        AfterSalesQuestionEntity recent = resolvedQuestion(new Date());

        // Runs the scheduled close pass directly instead of waiting for its schedule.
        questionTimeUtil.workOrderCloseVisit();

        AfterSalesQuestionEntity closed = afterSalesQuestionService.getById(old.getId());
        assertEquals("close", closed.getEnabledMark());
        // A close made by this job is recorded with closeType 2.
        assertEquals(2, closed.getCloseType());
        assertEquals("resolved", afterSalesQuestionService.getById(recent.getId()).getEnabledMark());
        // After the job, the closed ticket has exactly one trend entry.
        getPath("/api/visit/AfterSalesQuestion/trends/" + old.getId())
                .andExpect(jsonPath("$.data.length()").value(1));
    }

    @Test
    void trendsListNeedsALogin() throws Exception {
        // The request is built directly on mockMvc with only a content type and a body, and the
        // test expects code 600 for it instead of 200.
        mockMvc.perform(post("/api/visit/AfterSalesQuestion/getQuestionTrendsList").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":10}"))
                .andExpect(jsonPath("$.code").value(600));
    }

    @Test
    void customerTicketIsListedUnderItsContact() throws Exception {
        String tag = tag();
        // The customer-side create endpoint is also called directly on mockMvc; the contact name
        // sent here must later show as creatorUserName, with feedbackSource 3.
        mockMvc.perform(post("/api/visit/AfterSalesQuestion/customer").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"contactsName\":\"联系人" + tag + "\",\"description\":\"无法登录" + tag + "\"}"))
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/visit/AfterSalesQuestion/getList", "{\"currentPage\":1,\"pageSize\":10,\"description\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].feedbackSource").value(3))
                .andExpect(jsonPath("$.data.list[0].creatorUserName").value("联系人" + tag));
    }

    @Test
    void questionWithoutProductOpens() throws Exception {
        // No productId is sent, and all three read endpoints below must still answer with code
        // 200.
        String id = createQuestion("{\"customerName\":\"客户" + tag() + "\",\"type\":\"problemOther\",\"description\":\"无产品\"}");
        getPath("/api/visit/AfterSalesQuestion/" + id)
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/AfterSalesQuestion/detail/" + id)
                .andExpect(jsonPath("$.code").value(200));
        mockMvc.perform(get("/api/visit/AfterSalesQuestion/customer/" + id))
                .andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void reminderReachesTicketWithoutCustomer() throws Exception {
        // feedbackSource 4 with a customerName but no customerId gives an assigned ticket that has
        // no customer record, and the notice endpoint must still succeed.
        String id = createQuestion("{\"customerName\":\"客户" + tag() + "\",\"type\":\"problemOther\",\"feedbackSource\":4,"
                + "\"isAssign\":1,\"processedBy\":\"admin\",\"description\":\"无客户\"}");
        getPath("/api/visit/AfterSalesQuestion/notice/" + id)
                .andExpect(jsonPath("$.code").value(200));
        // Here customerId points at a customer that was never saved, and notice must still return
        // code 200.
        String id400 = createQuestion("{\"customerId\":\"gone" + tag() + "\",\"type\":\"problemOther\",\"feedbackSource\":2,"
                + "\"isAssign\":1,\"processedBy\":\"admin\",\"description\":\"客户已删\"}");
        getPath("/api/visit/AfterSalesQuestion/notice/" + id400)
                .andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void closingKeepsTheReceivedDate() throws Exception {
        AfterSalesQuestionEntity question = resolvedQuestion(new Date());
        // The saved entity is moved to receivedOrder with a fixed received date before closing, so
        // the close endpoint acts on an accepted ticket.
        question.setEnabledMark("receivedOrder");
        question.setReceivedDate(new Date(1700000000000L));
        afterSalesQuestionService.updateById(question);

        postJson("/api/visit/AfterSalesQuestion/close", "{\"id\":\"" + question.getId() + "\",\"auditRemark\":\"客户不再需要\"}")
                .andExpect(jsonPath("$.code").value(200));
        AfterSalesQuestionEntity closed = afterSalesQuestionService.getById(question.getId());
        assertEquals("close", closed.getEnabledMark());
        // Closing must keep the received date; the millisecond value is compared exactly.
        assertEquals(1700000000000L, closed.getReceivedDate().getTime());
    }

    @Test
    void rejectedQuestionSavedAsRejectedIsNotResubmitted() throws Exception {
        String id = createQuestion("{\"customerName\":\"客户" + tag() + "\",\"type\":\"problemOther\",\"description\":\"待补充\"}");
        // The ticket is rejected first, so the update below starts from the rejected state.
        postJson("/api/visit/AfterSalesQuestion/audit", "{\"id\":\"" + id + "\",\"enabledMark\":\"rejected\",\"auditRemark\":\"信息不全\"}")
                .andExpect(jsonPath("$.code").value(200));

        // The update itself sends enabledMark rejected, and the assertion checks that the ticket
        // stays rejected instead of being resubmitted.
        putJson("/api/visit/AfterSalesQuestion/" + id, "{\"id\":\"" + id + "\",\"type\":\"problemOther\",\"feedbackSource\":\"1\","
                + "\"isAssign\":1,\"enabledMark\":\"rejected\",\"description\":\"已补充\"}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("rejected", afterSalesQuestionService.getById(id).getEnabledMark());
    }

    @Test
    void questionWithoutAssignChoiceCanBeEdited() throws Exception {
        String id = createQuestion("{\"customerName\":\"客户" + tag() + "\",\"type\":\"problemOther\",\"description\":\"待修改\"}");
        // The body has no isAssign field; the update must still succeed and store the new
        // description.
        putJson("/api/visit/AfterSalesQuestion/" + id, "{\"id\":\"" + id + "\",\"type\":\"problemOther\",\"feedbackSource\":\"1\","
                + "\"description\":\"已修改\"}")
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("已修改", afterSalesQuestionService.getById(id).getDescription());
    }

    /**
     * Posts a create body, requires code 200 and returns the new ticket's id from data.questionId.
     */
    private String createQuestion(String json) throws Exception {
        String created = postJson("/api/visit/AfterSalesQuestion", json)
                .andExpect(jsonPath("$.code").value(200))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(created, "$.data.questionId");
    }

    /**
     * Saves a ticket straight through the service as resolved with the given deal time, bypassing
     * the create endpoint, so that tests can put the deal time in the past.
     */
    private AfterSalesQuestionEntity resolvedQuestion(Date dealTime) {
        AfterSalesQuestionEntity entity = new AfterSalesQuestionEntity();
        // The id is set by hand, so the caller knows it without reading the entity back.
        entity.setId("q" + tag());
        entity.setFeedbackSource(4);
        entity.setEnabledMark("resolved");
        entity.setDeleteFlag(0);
        entity.setDealTime(dealTime);
        afterSalesQuestionService.save(entity);
        return entity;
    }
}
