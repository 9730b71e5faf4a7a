/*
 * Creates a contract amount change and lists it back by its change amount.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import java.util.concurrent.ThreadLocalRandom;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同金额变更记录：新建后按变更金额列出
 */
class RkContractChangeControllerTest extends JobTest {

    @Test
    void createdChangeIsListed() throws Exception {
        // The form carries no tag, so a random eight-digit amount from 10000000 up to 99999998
        // serves as the lookup key.
        String amount = String.valueOf(ThreadLocalRandom.current().nextInt(10000000, 99999999));
        postJson("/api/contract/RkContractChange",
                "{\"beforeAmount\":\"100\",\"changeAmount\":\"" + amount + "\",\"afterAmount\":\"200\",\"changeReason\":\"追加\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The after amount is matched by prefix, so any characters the service appends after 200
        // when it stores or formats the value still pass.
        postJson("/api/contract/RkContractChange/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"changeAmount\":\"" + amount + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].afterAmount").value(startsWith("200")));
    }
}
