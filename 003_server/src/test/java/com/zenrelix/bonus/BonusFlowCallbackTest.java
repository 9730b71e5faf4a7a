/*
 * Runs bonus documents through the approval flow using FlowJobTest's audit and reject helpers.
 * Each test looks up the flow's business id with a SQL query, then checks the status that the
 * callback wrote back.
 */
package com.zenrelix.bonus;

import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 奖金发放批次、奖金核算：提交后审批或驳回，回调写回批次与奖金的状态
 */
class BonusFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedBatchIsGranted() throws Exception {
        String title = "批次" + tag();
        // status 1 submits the batch into the flow, whereas status 0 elsewhere only saves it.
        postJson("/api/bonus/SaleBonusBatch", "{\"batchTitle\":\"" + title + "\",\"status\":1,\"bonusList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        audit(value("SELECT ID FROM sale_bonus_batch WHERE BATCH_TITLE = ?", title));
        postJson("/api/bonus/SaleBonusBatch/getList", "{\"currentPage\":1,\"pageSize\":20,\"batchTitle\":\"" + title + "\"}")
                .andExpect(jsonPath("$.data.list[0].status").value("grant"));
    }

    @Test
    void rejectedAuditReturnsBonusUncommitted() throws Exception {
        String bonusId = "b" + tag();
        String title = "核算" + bonusId;
        // The audit row is inserted directly as uncommit so the test can watch submission move it
        // to audit and rejection move it back.
        jdbcTemplate.update("INSERT INTO sale_bonus_audit (ID, STATUS) VALUES (?, 'uncommit')", bonusId);
        postJson("/api/bonus/OaBonusAudit", "{\"bonusTitle\":\"" + title + "\",\"status\":1,\"bonusList\":[{\"id\":\"" + bonusId + "\",\"bonusUserList\":[]}]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/bonus/SaleBonusAudit/" + bonusId).andExpect(jsonPath("$.data.status").value("audit"));
        reject(value("SELECT ID FROM oa_bonus_audit WHERE BONUS_TITLE = ?", title));
        getPath("/api/bonus/SaleBonusAudit/" + bonusId).andExpect(jsonPath("$.data.status").value("uncommit"));
    }
}
