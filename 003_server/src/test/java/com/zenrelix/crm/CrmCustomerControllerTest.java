/*
 * Creates customers in a randomly chosen four-digit area and checks the system code the server
 * assigns from that area's existing codes. A code is the area followed by two digits, a hyphen and
 * two more digits. The second test seeds two codes directly through JDBC before creating a
 * customer, then also asks for the next code without creating one.
 */
package com.zenrelix.crm;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.concurrent.ThreadLocalRandom;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户：在还没有客户的区域新建客户，列表可见且系统编号从该区域的0001起编；区域里已有00-99和01-00时，新编号接着01-01
 */
class CrmCustomerControllerTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void customerOfNewAreaIsNumberedAndListed() throws Exception {
        String tag = tag();
        // An area drawn between 1000 and 9999 makes it unlikely that earlier rows share it.
        String area = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"" + area + "\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));

        postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].name").value("客户" + tag))
                .andExpect(jsonPath("$.data.list[0].systemCode").value(area + "00-01"))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
    }

    @Test
    void codeAfterTheHundredthCustomerOfAnAreaIsNew() throws Exception {
        String tag = tag();
        String area = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        // Seeds the area with 00-99 and 01-00, so the next code must follow 01-00 as 01-01 and
        // must not continue from 00-99.
        jdbcTemplate.update("INSERT INTO crm_customer (ID, NAME, SYSTEM_CODE) VALUES (?, ?, ?), (?, ?, ?)",
                "a" + tag, "甲" + tag, area + "00-99", "b" + tag, "乙" + tag, area + "01-00");
        postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"" + area + "\\\"]\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/crm/CrmCustomer/getList", "{\"currentPage\":1,\"pageSize\":20,\"keyword\":\"客户" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].systemCode").value(area + "01-01"));
        // The next free code comes back in msg; with 01-01 now taken, it is 01-02.
        getPath("/api/crm/CrmCustomer/generateSystemCode/" + area)
                .andExpect(jsonPath("$.msg").value(area + "01-02"));
    }
}
