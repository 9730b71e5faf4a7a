package com.zenrelix.bonus;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 佣金：核算、发放单与明细列表；批次暂存后可查
 */
class SaleBonusBatchControllerTest extends JobTest {

    @Test
    void savedBatchIsListedUncommitted() throws Exception {
        String title = "批次" + tag();
        postJson("/api/bonus/SaleBonusBatch", "{\"batchTitle\":\"" + title + "\",\"status\":0,\"bonusList\":[]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("暂存成功"));
        postJson("/api/bonus/SaleBonusBatch/getList", "{\"currentPage\":1,\"pageSize\":20,\"batchTitle\":\"" + title + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].status").value("uncommit"))
                .andExpect(jsonPath("$.data.list[0].bonusAuditCount").value(0));
    }

    @Test
    void accountingAndListsAnswer() throws Exception {
        postJson("/api/bonus/SaleBonusAudit/accountBonus", "{}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/bonus/SaleBonusAudit/getList", "{\"currentPage\":1,\"pageSize\":20}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/bonus/SaleBonusAuditItem/getList", "{\"currentPage\":1,\"pageSize\":20}")
                .andExpect(jsonPath("$.code").value(200));
    }
}
