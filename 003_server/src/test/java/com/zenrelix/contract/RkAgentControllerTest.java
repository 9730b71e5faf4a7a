/*
 * Exercises the agent endpoints and checks their side effects on the agent manager list and on the
 * contacts table. Each test creates an agent whose name carries tag() and then filters lists by
 * that tag. The last test bypasses the API and counts contact rows with JdbcTemplate.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 中间商（RkAgent、RkAgentManager）：新建中间商时一并建中间商主表，两边列表都可见，同公司重名拒绝；按中间商条件筛主表，
 * 修改时补建的联系人归属该中间商
 */
class RkAgentControllerTest extends JobTest {

    /**
     * Used only to count contact rows by agent id, which no endpoint called here lists.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void createdAgentIsListedWithItsManagerRecord() throws Exception {
        String tag = tag();
        String form = "{\"name\":\"渠道" + tag + "\",\"contact\":\"张三\",\"contactNo\":\"13800000000\"}";
        postJson("/api/contract/RkAgent", form)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.id").isNotEmpty());
        postJson("/api/contract/RkAgent/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].contact").value("张三"));
        // One agent created through the API must also produce one manager row with the same name.
        postJson("/api/contract/RkAgentManager/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].name").value("渠道" + tag));
        // The second form has the same name and only the contact changed, yet it is refused, so
        // uniqueness rests on the name and not on the whole form.
        postJson("/api/contract/RkAgent", form.replace("张三", "李四"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("名称不能重复,请联系渠道小组"));
    }

    @Test
    void managerListFilteredByAgentFieldsMatchingNoAgentIsEmpty() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkAgent", "{\"name\":\"渠道" + tag + "\"}").andExpect(jsonPath("$.code").value(200));
        // The channel type value is built so that no agent has it. A filter on an agent field must
        // then empty the manager list rather than be ignored.
        postJson("/api/contract/RkAgentManager/getList", "{\"currentPage\":1,\"pageSize\":20,\"channelType\":\"无" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }

    @Test
    void managerListByCreationRangeTakesAgentsOfItsLastDay() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkAgent", "{\"name\":\"渠道" + tag + "\"}").andExpect(jsonPath("$.code").value(200));
        // This is the start of the current day in the JVM's zone, in epoch milliseconds. Sending
        // it as both ends of the range still finds an agent created later today, so the upper
        // bound must be widened to the end of that day.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        postJson("/api/contract/RkAgentManager/getList", "{\"currentPage\":1,\"pageSize\":20,\"name\":\"" + tag + "\",\"creatorTime\":[" + today + "," + today + "]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1));
    }

    @Test
    void contactAddedOnUpdateBelongsToTheAgent() throws Exception {
        String tag = tag();
        String created = postJson("/api/contract/RkAgent", "{\"name\":\"渠道" + tag + "\"}").andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(created, "$.data.id");
        // Two updates are sent with different contact names and the same phone number.
        for (String contact : new String[] {"王五", "赵六"}) {
            putJson("/api/contract/RkAgent/" + id, "{\"name\":\"渠道" + tag + "\",\"contact\":\"" + contact + "\",\"contactNo\":\"13900000000\"}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // Exactly one contact row belongs to the agent after two updates, so the second update
        // must not add a row of its own. The count also fails if the contact is stored under some
        // other AGENT_ID.
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM crm_customer_contacts WHERE AGENT_ID = ?", Integer.class, id));
    }
}
