/*
 * Saves a research project draft (status 0) with an empty purchase list, then finds it by name in
 * the paged list. The list must show a generated code starting with the posted project type and a
 * flow state of 0.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 研发类项目立项：暂存后按项目名称列出，编号取自单据规则，带上流程的待提交状态
 */
class RkContractProjectNControllerTest extends JobTest {

    @Test
    void savedProjectIsNumberedAndListed() throws Exception {
        String tag = tag();
        // The form carries no projectCode, so the code asserted below can only come from the
        // server, and its prefix matches the projectType KY.
        postJson("/api/contract/RkContractProjectN", "{\"projectName\":\"研发" + tag + "\",\"projectType\":\"KY\",\"status\":0,"
                + "\"rkContractProjectBuyList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractProjectN/getList", "{\"currentPage\":1,\"pageSize\":20,\"projectName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].projectCode").value(startsWith("KY")))
                .andExpect(jsonPath("$.data.list[0].flowState").value(0));
    }
}
