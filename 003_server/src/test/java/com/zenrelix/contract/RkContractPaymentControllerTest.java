package com.zenrelix.contract;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同付款方式：新建后（或随合同按付款名称建）在合同未排计划的付款中列出，付款类型带字典编码
 */
class RkContractPaymentControllerTest extends RkContractJobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void createdPaymentIsListedWithTypeCode() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractPayment",
                "{\"contractId\":\"C" + tag + "\",\"paymentName\":\"首付款\",\"paymentRatio\":\"30\",\"paymentType\":\"assetSort-S01\"}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractPayment/getListNotPlanByContractId/C" + tag)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].paymentName").value("首付款"))
                .andExpect(jsonPath("$.data[0].paymentTypeEnCode").value("S01"));
    }

    @Test
    void paymentsSavedWithContractAreListedWithTypeCode() throws Exception {
        String tag = tag();
        jdbcTemplate.update("INSERT IGNORE INTO base_dictionary_type (ID, PARENT_ID, FULL_NAME, EN_CODE, ENABLED_MARK) VALUES ('paymentType', '-1', '付款类型', 'paymentType', 1)");
        jdbcTemplate.update("INSERT INTO base_dictionary_data (ID, PARENT_ID, FULL_NAME, EN_CODE, DICTIONARY_TYPE_ID, ENABLED_MARK, DELETE_MARK)"
                + " VALUES (?, '-1', ?, ?, 'paymentType', 1, 0)", "pt" + tag, "款" + tag, "K" + tag);
        String contractId = createContract(tag);
        postJson("/api/contract/RkContract/createPayment", "{\"id\":\"" + contractId + "\",\"paymentList\":[{\"paymentName\":\"款" + tag + "\",\"paymentRatio\":\"30\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractPayment/getListNotPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[0].paymentTypeEnCode").value("K" + tag));
    }
}
