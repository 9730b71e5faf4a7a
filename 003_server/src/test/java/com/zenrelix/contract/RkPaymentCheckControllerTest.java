package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 付款核对：暂存的核对单把所选付款写成核对明细，明细在本公司的核对明细列表中可见
 */
class RkPaymentCheckControllerTest extends JobTest {

    @Test
    void draftCheckListsItsPayments() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkPaymentCheck", "{\"checkName\":\"核对" + tag + "\",\"enableMark\":\"save\",\"status\":0,"
                + "\"payList\":[{\"payId\":\"pay" + tag + "\",\"procureCode\":\"CG" + tag + "\",\"supplierName\":\"供应商\",\"checkAmount\":5}]}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("暂存成功"));
        postJson("/api/contract/RkPaymentCheckRelation/getList", "{\"currentPage\":1,\"pageSize\":20,\"payId\":\"pay" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].procureCode").value("CG" + tag))
                .andExpect(jsonPath("$.data.list[0].checkAmount").value(5));
    }
}
