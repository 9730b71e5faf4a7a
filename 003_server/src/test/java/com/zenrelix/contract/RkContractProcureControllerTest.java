package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购合同：暂存后按编号列出，带上流程的待提交状态
 */
class RkContractProcureControllerTest extends JobTest {

    @Test
    void savedProcureIsListedWithDraftFlow() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContractProcure", "{\"isInternalContract\":\"1\",\"procureCode\":\"CG" + tag
                + "\",\"procureName\":\"采购" + tag + "\",\"supplierName\":\"供应商\",\"status\":0,\"attachmentList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractProcure/getList", "{\"currentPage\":1,\"pageSize\":20,\"procureCode\":\"CG" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].procureName").value("采购" + tag))
                .andExpect(jsonPath("$.data.list[0].flowState").value(0));
    }
}
