/*
 * Covers project reporting through its endpoints and the database. The rate test seeds a user and
 * two reportings with JdbcTemplate and reads the sealer list, and the save test posts a reporting
 * and finds it in the caller's own list by keyword. The edit test saves a reporting, looks up its
 * new id, updates it and then reads crm_customer directly; its last step cancels an id that was
 * never saved.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 项目报备：保存的报备在“我的报备”里按项目名查得到；报备转化统计的转化率、赢单率为百分数；
 * 编辑报备时填的客户系统信息同步到客户；不存在的报备不能取消
 */
class RkProjectReportingControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void conversionAndWinRatesArePercentages() throws Exception {
        String user = tag();
        jdbcTemplate.update("INSERT INTO base_user (ID, REAL_NAME) VALUES (?, ?)", user, "报备人" + user);
        // Every seeded row has ENABLED_MARK 'pass' and ESTIMATED_SIGNING_AMOUNT 100, and the three
        // placeholders set WIN_OR_LOSE, VALID_CONTRACT_AMOUNT and WIN_RATE per row.
        String insert = "INSERT INTO rk_project_reporting (ID, CREATOR_USER_ID, ENABLED_MARK, ESTIMATED_SIGNING_AMOUNT, WIN_OR_LOSE, VALID_CONTRACT_AMOUNT, WIN_RATE) VALUES (?, ?, 'pass', 100, ?, ?, ?)";
        // Row a is marked 1, with a valid contract amount of 50 and no win rate.
        jdbcTemplate.update(insert, user + "a", user, 1, 50, null);
        // Row b is marked -1, with no contract amount and a win rate of 30.
        jdbcTemplate.update(insert, user + "b", user, -1, null, 30);
        // The two rows total 200 in estimated amount and 50 in valid contract amount, and 50 of
        // 200 is the expected 25.0 percent. The expected 30.0 equals the one non-null WIN_RATE.
        postJson("/api/visit/RkProjectReporting/getListBySealer", "{\"currentPage\":1,\"pageSize\":10,\"userId\":\"" + user + "\"}")
                .andExpect(jsonPath("$.data.list[0].conversionRate").value(25.0))
                .andExpect(jsonPath("$.data.list[0].winRate").value(30.0));
    }

    @Test
    void savedReportingIsListedAsOwn() throws Exception {
        String project = "报备项目" + tag();
        // The request gives only a customer name here, with no customerId, along with
        // reportingType 1 and an empty attachmentList.
        postJson("/api/visit/RkProjectReporting", "{\"reportingProject\":\"" + project + "\",\"customerName\":\"客户己\","
                + "\"reportingType\":1,\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("保存成功"));

        mockMvc.perform(post("/api/visit/RkProjectReporting/getListSelf").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + project + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].reportingProject").value(project))
                .andExpect(jsonPath("$.data.list[0].customerName").value("客户己"));
    }

    @Test
    void editedReportingUpdatesItsCustomerAndMissingOneIsNotCancelled() throws Exception {
        String tag = tag();
        String customer = "rc" + tag;
        // The customer row starts with the old manufacturer value, the same value the first save
        // sends.
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME, HIS_MANUFACTURER) VALUES (?, ?, ?)", customer, "客户" + tag, "旧厂商");
        String project = "编辑项目" + tag;
        // One JSON template serves both the save and the update, and %s is filled with the
        // hisManufacturer value, so only that field differs between the two requests.
        String form = "{\"reportingProject\":\"" + project + "\",\"customerId\":\"" + customer + "\",\"customerName\":\"客户" + tag + "\","
                + "\"reportingType\":1,\"attachmentList\":[],\"hisManufacturer\":\"%s\"}";
        postJson("/api/visit/RkProjectReporting", String.format(form, "旧厂商"))
                .andExpect(jsonPath("$.code").value(200));
        String body = mockMvc.perform(post("/api/visit/RkProjectReporting/getListSelf").header("Authorization", "admin").header("jsbos-origin", "pc")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + project + "\"}"))
                .andReturn().getResponse().getContentAsString();
        // The new reporting's id is taken from the first row of the keyword search, which assumes
        // the tagged project name matches only this reporting.
        String id = JsonPath.read(body, "$.data.list[0].id");

        // Once the update succeeds, the customer's HIS_MANUFACTURER must hold the new value, so
        // editing a reporting writes that field through to crm_customer.
        putJson("/api/visit/RkProjectReporting/" + id, String.format(form, "新厂商"))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals("新厂商", jdbcTemplate.queryForObject("SELECT HIS_MANUFACTURER FROM crm_customer WHERE ID = ?", String.class, customer));

        // The cancel endpoint takes the id in the body, and an id that was never saved must answer
        // 400.
        putJson("/api/visit/RkProjectReporting/cancle", "{\"id\":\"none" + tag + "\",\"description\":\"不做了\"}")
                .andExpect(jsonPath("$.code").value(400));
    }
}
