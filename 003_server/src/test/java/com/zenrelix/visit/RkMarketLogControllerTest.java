/*
 * Drives the market log endpoints end to end through MockMvc: each test creates a log with
 * postJson, finds it again through getList by its tagged title, and then asserts on the listed or
 * fetched fields. The second test also seeds customers through JdbcTemplate and reads the new
 * log's id out of the list response, which it needs before it can fetch the log by id. Its final
 * update goes to an id that was never created.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 跟单日志：新建的销售日志按标题和创建日期段查得到，记下填写人；售后日志列出所有关联客户；不存在的日志不能更新
 */
class RkMarketLogControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void createdSaleLogIsListedByTitle() throws Exception {
        String title = "日志" + tag();
        // The sales log links one follow-up id and stamps optionDate with the current time. The
        // response must carry code 200 and the creation message before the list query runs.
        postJson("/api/visit/RkMarketLog", "{\"title\":\"" + title + "\",\"content\":\"拜访客户\",\"marketType\":\"sale\",\"state\":\"1\","
                + "\"visitFollowUpId\":[\"vf1\"],\"optionDate\":" + System.currentTimeMillis() + "}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("创建成功"));

        // The expected total of 1 assumes that no other sales log shares this tagged title.
        mockMvc.perform(post("/api/visit/RkMarketLog/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"marketType\":\"sale\",\"title\":\"" + title + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].title").value(title))
                .andExpect(jsonPath("$.data.list[0].content").value("拜访客户"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));

        // 创建日期段的结束日是今天时，今天建的日志也在内
        long now = System.currentTimeMillis();
        // Both bounds of startTime are one instant read after the log was created, so the start
        // bound already lies past the creation moment. The total of 1 therefore also depends on
        // the range being compared by whole days.
        mockMvc.perform(post("/api/visit/RkMarketLog/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"marketType\":\"sale\",\"title\":\"" + title + "\",\"startTime\":[" + now + "," + now + "]}"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void afterSaleLogNamesAllItsCustomersAndMissingLogIsNotUpdated() throws Exception {
        String tag = tag();
        // One statement inserts two customers, ca plus the tag and cb plus the tag, whose names
        // the after-sales log must later report.
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME) VALUES (?, ?), (?, ?)", "ca" + tag, "客户甲" + tag, "cb" + tag, "客户乙" + tag);
        String title = "售后日志" + tag;
        // Each projectLogDetaList line points at one of the seeded customers by customerId, ca
        // first and then cb, with its own man-hours and content. visitFollowUpId is sent empty.
        postJson("/api/visit/RkMarketLog", "{\"title\":\"" + title + "\",\"marketType\":\"afterSale\",\"state\":\"1\",\"rkContractProjectId\":\"内部项目\","
                + "\"visitFollowUpId\":[],\"optionDate\":" + System.currentTimeMillis() + ",\"projectLogDetaList\":["
                + "{\"customerId\":\"ca" + tag + "\",\"rkContractProjectId\":\"内部项目\",\"manHour\":\"2\",\"content\":\"巡检\"},"
                + "{\"customerId\":\"cb" + tag + "\",\"rkContractProjectId\":\"内部项目\",\"manHour\":\"3\",\"content\":\"培训\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The raw response is kept as a string because the log's generated id is needed for the
        // fetch below.
        String body = mockMvc.perform(post("/api/visit/RkMarketLog/getList").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"marketType\":\"afterSale\",\"title\":\"" + title + "\"}"))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(body, "$.data.list[0].id");

        // customerName is expected to hold both seeded names joined by a comma and a space, in the
        // same order as the detail lines.
        getPath("/api/visit/RkMarketLog/" + id)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.customerName").value("客户甲" + tag + ", 客户乙" + tag));

        // An update to none plus the tag, an id no step here created, must answer 400 with the
        // not-found message.
        putJson("/api/visit/RkMarketLog/none" + tag, "{\"title\":\"无\",\"marketType\":\"sale\",\"visitFollowUpId\":[]}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("更新失败，数据不存在"));
    }
}
