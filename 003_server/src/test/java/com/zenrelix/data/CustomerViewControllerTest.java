/*
 * Covers the customer panorama counts and the sales summary. The panorama for an id with no data
 * must report zero for contracts, questions and opportunities. After a contract is added for
 * another user, the summary with dataRange 1 must report the same new-contract value as the
 * summary with no range.
 */
package com.zenrelix.data;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 客户全景：一个客户的各类计数；销售汇总：能看全部的角色按“可见范围”汇总所有用户
 */
class CustomerViewControllerTest extends JobTest {

    @Test
    void panoramaCountsForNewCustomerAreZero() throws Exception {
        // The id is only a tag, so no records refer to it and every count should be zero.
        getPath("/api/data/countCustomerPanorama/" + tag())
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.contractCount").value(0))
                .andExpect(jsonPath("$.data.questionCount").value(0))
                .andExpect(jsonPath("$.data.oppCount").value(0));
    }

    @Test
    void visibleRangeOfAdministratorCoversOtherUsers() throws Exception {
        String tag = tag();
        // The contract is assigned to the user "manager", so the ranged summary has to include
        // other users' data to match the unranged one.
        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"contractAmount\":1000,\"salerId\":\"manager\"}")
                .andExpect(jsonPath("$.code").value(200));
        // Index 4 of the summary array is the new-contract entry, as the title check below
        // confirms, and its value is compared as read.
        String all = JsonPath.read(postJson("/api/data/sale/summary", "{}")
                .andReturn().getResponse().getContentAsString(), "$.data[4].value");
        postJson("/api/data/sale/summary", "{\"dataRange\":1}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[4].title").value("新增合同"))
                .andExpect(jsonPath("$.data[4].value").value(all));
    }
}
