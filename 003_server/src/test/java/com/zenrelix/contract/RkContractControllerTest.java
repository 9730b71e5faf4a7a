/*
 * Checks the sales contract create and list endpoints. A new contract shows up in the list, a
 * repeated code is refused, and an explicit saler filter is not widened by the caller's role
 * range.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 销售合同：新建后在列表中可见，合同编号重复时拒绝
 */
class RkContractControllerTest extends JobTest {

    @Test
    void createdContractIsListedAndCodeIsUnique() throws Exception {
        String tag = tag();
        String form = "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"contractAmount\":1000}";
        postJson("/api/contract/RkContract", form)
                .andExpect(jsonPath("$.code").value(200));
        // The name filter is the bare tag inside a longer name, and the pagination total must be
        // exactly 1.
        postJson("/api/contract/RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].contractCode").value("HT" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
        // Only the amount differs, so the refusal comes from the repeated contract code.
        postJson("/api/contract/RkContract", form.replace(":1000", ":2000"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("合同编号已存在"));
    }

    @Test
    void salerOutsideRoleRangeMatchesNoContract() throws Exception {
        String tag = tag();
        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag + "\",\"salerId\":\"S" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        // The contract belongs to saler S, who is in the role's id list, but the filter asks for
        // saler T. No row comes back, so the saler filter is applied on top of the role range.
        postJson("/api/contract/RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag
                + "\",\"salerId\":\"T" + tag + "\",\"roleSearchMap\":{\"isAll\":false,\"idList\":[\"S" + tag + "\"]}}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(0));
    }
}
