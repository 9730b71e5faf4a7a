/*
 * Tests the customer member-points endpoints against rows written straight into
 * crm_customer_user_points with JdbcTemplate and a session entry written straight into Redis.
 * member() inserts a member with zero points and returns its id; the tests then call the
 * mini-program info and bind endpoints with or without a Redis entry for the openid, and the admin
 * update endpoint without going through the usual helper. The final check reads the table directly
 * so a rejected update is proven not to have changed the row.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户会员积分：小程序接口要有微信会话，后台修改要登录，绑定失败报失败
 */
class CrmCustomerUserPointsControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Inserts a member with the given openid, fixed name 会员 and phone, and 0 points, and returns
     * the new row id taken from tag().
     */
    private String member(String openid) {
        String id = tag();
        jdbcTemplate.update("INSERT INTO crm_customer_user_points (ID, OPENID, NAME, PHONE, POINTS) VALUES (?, ?, ?, ?, 0)",
                id, openid, "会员", "13800000001");
        return id;
    }

    @Test
    void myUserInfoNeedsWechatSession() throws Exception {
        String openid = "o" + tag();
        member(openid);
        // No Redis entry is written for this openid, unlike in the bind test, and the member row
        // does exist, so code 701 with no data comes from the missing session, not a missing
        // member.
        getPath("/api/crm/CrmCustomerUserPoints/myUserInfo?openid=" + openid)
                .andExpect(jsonPath("$.code").value(701))
                .andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void bindOfUnknownRecordFails() throws Exception {
        String openid = "o" + tag();
        // Stores a JSON entry under oneWeekCacheSpace: plus the openid for 60 seconds so the bind
        // call has a session; the id sent below is a new tag() that matches no row, which is what
        // produces 绑定失败.
        stringRedisTemplate.opsForValue().set("oneWeekCacheSpace:" + openid, "{\"openid\":\"" + openid + "\"}", 60, TimeUnit.SECONDS);
        postJson("/api/crm/CrmCustomerUserPoints/bind", "{\"id\":\"" + tag() + "\",\"openid\":\"" + openid + "\",\"name\":\"张三\",\"phone\":\"13800000002\"}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("绑定失败"));
    }

    @Test
    void updateNeedsLogin() throws Exception {
        String id = member("o" + tag());
        // Sent with mockMvc.perform rather than the putJson helper, so nothing that helper adds to
        // requests is present; the expected code is 600.
        mockMvc.perform(put("/api/crm/CrmCustomerUserPoints/" + id).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"改名\"}"))
                .andExpect(jsonPath("$.code").value(600));
        // Reads the row back directly to prove the rename to 改名 was not applied and the name is
        // still 会员.
        assertEquals("会员", jdbcTemplate.queryForObject("SELECT NAME FROM crm_customer_user_points WHERE ID = ?", String.class, id));
    }
}
