/*
 * Links a collection to a plan with an amount and a rate, then lists by the collection id and
 * expects that single link back.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 回款与回款计划的关联：新建后按回款列出
 */
class RkCollectionPlanRelationControllerTest extends JobTest {

    @Test
    void createdRelationIsListed() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkCollectionPlanRelation",
                "{\"collectionId\":\"R" + tag + "\",\"planId\":\"P" + tag + "\",\"amount\":300,\"rate\":0.3}")
                .andExpect(jsonPath("$.code").value(200));
        // The plan id identifies the link made above, and the amount comes back as the number 300
        // that was sent.
        postJson("/api/contract/RkCollectionPlanRelation/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"collectionId\":\"R" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].planId").value("P" + tag))
                .andExpect(jsonPath("$.data.list[0].amount").value(300));
    }
}
