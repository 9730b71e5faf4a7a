/*
 * Tests the follow-up list by source: a row is inserted with JdbcTemplate with admin as follower,
 * and listing by its source id must return exactly that row with badge true, since admin is the
 * user the requests run as.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 跟进信息：按来源列出，跟进人是本人时带标记
 */
class CrmFollowInformationControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void followIsListedBySource() throws Exception {
        String source = "S" + tag();
        // FOLLOW_PERSION is set to admin, the same user the list request runs as; that match is
        // what the badge true check below depends on.
        jdbcTemplate.update("INSERT INTO crm_follow_information (ID, SOURCE_ID, FOLLOW_CONTENT, FOLLOW_PERSION) VALUES (?, ?, ?, ?)",
                tag(), source, "回访", "admin");
        postJson("/api/crm/CrmFollowInformation/getList", "{\"currentPage\":1,\"pageSize\":20,\"sourceId\":\"" + source + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].followContent").value("回访"))
                .andExpect(jsonPath("$.data.list[0].badge").value(true));
    }
}
