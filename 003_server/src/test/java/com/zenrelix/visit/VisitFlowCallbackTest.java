/*
 * Both tests create a record, approve its flow task through FlowJobTest.audit and then read back
 * the state the flow callback wrote. For the customer that state is enabledMark resource; for the
 * after-sales question it is applyState 2.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 拜访新建客户、售后问题：提交后审批，表单的回调写回状态
 */
class VisitFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedVisitCustomerJoinsResourcePool() throws Exception {
        String name = "拜访客户" + tag();
        postJson("/api/visit/VisitCustomer", "{\"name\":\"" + name + "\",\"provId\":\"1100\",\"cityId\":\"1101\",\"status\":1,\"visitcontactList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The task is audited under the customer's row id, so that id is read from crm_customer by
        // the tagged name; value throws unless exactly one row matches.
        audit(value("SELECT ID FROM crm_customer WHERE NAME = ?", name));
        postJson("/api/visit/VisitCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"dataRange\":1,\"keyword\":\"" + name + "\"}")
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("resource"));
    }

    @Test
    void approvedQuestionApplyIsPassed() throws Exception {
        String tag = tag();
        // The questionId from the create response is used three times: as the oa path id, as the
        // task id to audit and as the detail path id.
        String id = JsonPath.read(postJson("/api/visit/AfterSalesQuestion", "{\"customerName\":\"客户" + tag + "\",\"type\":\"problemOther\",\"productId\":\"p" + tag + "\",\"description\":\"故障\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.questionId");
        // The oa update with status 1 runs before the audit, so the question is submitted into its
        // flow before it is approved.
        putJson("/api/visit/AfterSalesQuestion/oa/" + id, "{\"customerName\":\"客户" + tag + "\",\"status\":1,\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        audit(id);
        getPath("/api/visit/AfterSalesQuestion/" + id).andExpect(jsonPath("$.data.applyState").value("2"));
    }
}
