/*
 * Runs records from three forms through submission and approval and checks what the approval
 * writes back. Each test creates a record over HTTP, finds its id either from the response data or
 * by a SQL lookup through value(), passes it to audit() from FlowJobTest, and then checks the
 * resulting status both through the controller and in the database table.
 */
package com.zenrelix.crm;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户审核、客户、科研论证：提交后审批，表单的回调写回状态
 */
class CrmFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedCustomerVerifyIsPassedAndBecomesCustomer() throws Exception {
        String name = "审核客户" + tag();
        // The address is a JSON string holding an encoded array: the triple escapes become \" in
        // the request, so the server receives the text ["110000","110100"] rather than a real
        // array.
        postJson("/api/crm/CrmCustomerVerify", "{\"name\":\"" + name + "\",\"address\":\"[\\\"110000\\\",\\\"110100\\\"]\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String id = value("SELECT ID FROM crm_customer_verify WHERE NAME = ?", name);
        audit(id);
        getPath("/api/crm/CrmCustomerVerify/" + id).andExpect(jsonPath("$.data.enabledMark").value("2"));
        // After approval a row in crm_customer with the same name exists with ENABLED_MARK
        // resource, while the verify record itself reads enabledMark 2.
        assertThat(value("SELECT ENABLED_MARK FROM crm_customer WHERE NAME = ?", name)).isEqualTo("resource");
    }

    @Test
    void approvedCustomerStaysInResourcePool() throws Exception {
        // The create response returns the new customer id directly in $.data, so no SQL lookup is
        // needed here.
        String id = JsonPath.read(postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag() + "\",\"address\":\"[\\\"1100\\\",\\\"1101\\\"]\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString(), "$.data");
        audit(id);
        getPath("/api/crm/CrmCustomer/" + id).andExpect(jsonPath("$.data.enabledMark").value("resource"));
    }

    @Test
    void approvedResearchDemonstrationIsPassed() throws Exception {
        String name = "科研" + tag();
        // flowId is sent explicitly for this form, and after audit() the approved state shows up
        // only in the FLOW_ENABLED column as 2; the GET checks just that the record is still
        // readable by its name.
        postJson("/api/crm/CrmResearchDemonstration", "{\"projectName\":\"" + name + "\",\"projectCode\":\"R1\",\"flowId\":\"629288566903631941\",\"status\":1}")
                .andExpect(jsonPath("$.code").value(200));
        String id = value("SELECT ID FROM crm_research_demonstration WHERE PROJECT_NAME = ?", name);
        audit(id);
        getPath("/api/crm/CrmResearchDemonstration/" + id).andExpect(jsonPath("$.data.projectName").value(name));
        assertThat(value("SELECT FLOW_ENABLED FROM crm_research_demonstration WHERE ID = ?", id)).isEqualTo("2");
    }
}
