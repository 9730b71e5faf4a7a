/*
 * Covers payment checks. A saved check writes its selected payments as relation rows, and
 * submitting a check reduces the payment's remaining CHECK_AMOUNT. The second test seeds a payment
 * row by SQL. It then submits one check, saves another, and resaves and submits that one through
 * the update endpoint, before reading the remaining amount back.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 付款核对：暂存的核对单把所选付款写成核对明细，明细在本公司的核对明细列表中可见
 */
class RkPaymentCheckControllerTest extends JobTest {

    /**
     * Used to seed the payment row and to read relation and payment columns that the API does not
     * return.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void draftCheckListsItsPayments() throws Exception {
        String tag = tag();
        // enableMark save with status 0 is answered with the draft-saved message.
        postJson("/api/contract/RkPaymentCheck", "{\"checkName\":\"核对" + tag + "\",\"enableMark\":\"save\",\"status\":0,"
                + "\"payList\":[{\"payId\":\"pay" + tag + "\",\"procureCode\":\"CG" + tag + "\",\"supplierName\":\"供应商\",\"checkAmount\":5}]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("暂存成功"));
        // The relation list is filtered by the payment id, so the row found belongs to this check.
        postJson("/api/contract/RkPaymentCheckRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"payId\":\"pay" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].procureCode").value("CG" + tag))
                .andExpect(jsonPath("$.data.list[0].checkAmount").value(5));
    }

    @Test
    void checkSavedThenSubmittedDeductsFromWhatOtherChecksLeft() throws Exception {
        String payId = "pay" + tag();
        // The payment starts with 100 both paid and still open for checking.
        jdbcTemplate.update("INSERT INTO rk_procure_payment (ID, PAYMENT_AMOUNT, CHECK_AMOUNT) VALUES (?, 100, 100)", payId);
        // The submitted check of 30 leaves 100 − 30 = 70.
        postJson("/api/contract/RkPaymentCheck", "{\"status\":1,\"payList\":[{\"payId\":\"" + payId + "\",\"checkAmount\":30}]}")
                .andExpect(jsonPath("$.code").value(200));
        // A saved draft of 20 is not counted in the final figure of 50 until it is submitted.
        postJson("/api/contract/RkPaymentCheck", "{\"enableMark\":\"save\",\"status\":0,\"payList\":[{\"payId\":\"" + payId + "\",\"checkAmount\":20}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The draft's relation id and check id are looked up by the amount 20 to tell it apart
        // from the 30.
        Map<String, Object> relation = jdbcTemplate.queryForMap("SELECT ID, CHECK_ID FROM rk_payment_check_relation WHERE PAY_ID = ? AND CHECK_AMOUNT = 20", payId);
        // 再暂存一次，然后提交
        for (int status : new int[] {0, 1}) {
            // Passing the relation id in payList lets the update rewrite the existing row.
            putJson("/api/contract/RkPaymentCheck/" + relation.get("CHECK_ID"), "{\"id\":\"" + relation.get("CHECK_ID") + "\",\"enableMark\":\"save\",\"status\":" + status
                    + ",\"payList\":[{\"id\":\"" + relation.get("ID") + "\",\"payId\":\"" + payId + "\",\"checkAmount\":20}]}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // 100 − 30 − 20 = 50: the draft's 20 comes off once, after the 30 already taken.
        assertThat(jdbcTemplate.queryForObject("SELECT CHECK_AMOUNT FROM rk_procure_payment WHERE ID = ?", BigDecimal.class, payId)).isEqualByComparingTo("50");
    }
}
