/*
 * Creates a version message, finds its id with SQL by version and sends it. It then checks that
 * base_message holds notifications for the users admin, manager and saler.
 */
package com.zenrelix.mc;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 版本消息：发送后每个用户都收到通知
 */
class SeedJobsTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void versionMessageIsSentToUsers() throws Exception {
        String version = "v" + tag();
        postJson("/api/mc/McVersionMsg", "{\"version\":\"" + version + "\",\"content\":\"新功能\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The id is read from mc_version_msg because the create response is not used.
        String id = jdbcTemplate.queryForObject("SELECT ID FROM mc_version_msg WHERE VERSION = ?", String.class, version);
        postJson("/api/mc/McVersionMsg/send/" + id, "{}")
                .andExpect(jsonPath("$.msg").value("发送成功"));
        // The LIKE pattern puts an upper-case V in front of the version string; contains passes
        // when these three users are among the recipients, and other recipients are allowed.
        assertThat(jdbcTemplate.queryForList("SELECT TO_USER_ID FROM base_message WHERE BODY_TEXT LIKE ?", String.class, "%V" + version + "%"))
                .contains("admin", "manager", "saler");
    }
}
