/*
 * Saves one flow node for a made-up repair id and reads the flow back by that id, expecting
 * exactly that one node.
 */
package com.zenrelix.visit;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 维修单流程：记下的流程节点按维修单查回
 */
class AfterSalesRepairFlowControllerTest extends JobTest {

    @Test
    void flowNodeIsListedForItsRepair() throws Exception {
        String repairId = "repair" + tag();
        postJson("/api/visit/AfterSalesRepairFlow", "{\"repairId\":\"" + repairId + "\",\"flowType\":\"1\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The flow endpoint returns a plain array, so the length and the first element are read
        // from data directly.
        getPath("/api/visit/AfterSalesRepairFlow/" + repairId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].flowType").value("1"));
    }
}
