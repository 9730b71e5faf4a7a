/*
 * Tests changing a purchase contract that is linked to an internal-transaction contract. The seed
 * chains three rows: the internal transaction, and two contract rows that point to it through
 * INTERNAL_CONTRACT_ID. A change is posted and its ID is found through the list endpoint. The
 * change detail must then carry the users taken from the internal-transaction row.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 带内部交易合同的采购合同变更：变更单带上内部合同的申请人与服务部门负责人
 */
class RkProcureChangeInternalContractTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void changeCarriesInternalContractUsers() throws Exception {
        String procureId = "g" + tag();
        // APPLY_USER_ID is 'admin' and SERVICE_USER is "mgr" + ID. These are the two values the
        // detail response must echo back.
        jdbcTemplate.update("INSERT INTO oa_contract_internal_transaction (ID, APPLY_USER_ID, SERVICE_USER) VALUES (?, 'admin', ?)", "ic" + procureId, "mgr" + procureId);
        jdbcTemplate.update("INSERT INTO rk_contract_procure (ID, PROCURE_NAME, PROCURE_STATUS, INTERNAL_CONTRACT_ID) VALUES (?, '原名', 'execute', ?)", procureId, "ic" + procureId);
        jdbcTemplate.update("INSERT INTO rk_procure_manage (ID, PROCURE_NAME, PROCURE_CODE, PROCURE_STATUS, INTERNAL_CONTRACT_ID) VALUES (?, '原名', ?, 'execute', ?)",
                procureId, "CG" + procureId, "ic" + procureId);
        // The organize-tree arrays are sent as ["1"], along with the project, as part of the
        // submitted form.
        postJson("/api/contract/RkProcureChange", "{\"procureId\":\"" + procureId + "\",\"procureName\":\"新名\",\"enableMark\":\"submit\","
                + "\"changeOrganizeIdTree\":[\"1\"],\"applyOrganizeIdTree\":[\"1\"],\"projectList\":{\"id\":\"p\"},\"status\":0}")
                .andExpect(jsonPath("$.code").value(200));
        // The list is read only to find the new change's ID. The detail call after it uses that
        // ID, and the field checks are made on the detail, not on the list entry.
        String body = getPath("/api/contract/RkProcureChange/getListByProcureId/" + procureId).andReturn().getResponse().getContentAsString();
        // The response names the two fields serviceDepartmentManager and interalContractApplyUser,
        // and the test asserts those names exactly.
        getPath("/api/contract/RkProcureChange/" + JsonPath.read(body, "$.data[0].id"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.serviceDepartmentManager").value("mgr" + procureId))
                .andExpect(jsonPath("$.data.interalContractApplyUser").value("admin"));
    }
}
