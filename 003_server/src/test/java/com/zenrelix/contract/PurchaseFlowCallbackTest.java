/*
 * Submits purchase applies through the API, resolves them with audit, and checks the visible
 * results. An approved apply's line appears in the buyer's detail list, and a close request on
 * that line updates closeFlowStatus. An approved unplanned apply produces one unplanned purchase
 * plan in state unpurchase. Lines are found in purchase_apply_list by material code or name, and a
 * line's parent id is the apply that audit resolves.
 */
package com.zenrelix.contract;

import com.zenrelix.workflow.FlowJobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 采购申请、申请明细关闭、计划外采购申请：提交后审批，回调写回明细状态、生成采购计划
 */
class PurchaseFlowCallbackTest extends FlowJobTest {

    @Test
    void approvedApplyShowsInBuyerListAndItsLineCloses() throws Exception {
        // The tagged value is both the seeded project id and the line's material code, so one
        // string ties the apply to its project and its line.
        String material = "M" + tag();
        jdbcTemplate.update("INSERT INTO rk_contract_project (ID, PROJECT_NAME, COMPANY_ID) VALUES (?, ?, '1')", material, "项目" + material);
        postJson("/api/contract/PurchaseApply", "{\"projectId\":\"" + material + "\",\"status\":1,\"contractpurchaseapplyList\":[{\"materialName\":\"交换机\",\"materialCode\":\""
                + material + "\",\"applyBuyer\":\"admin\",\"applyCount\":2,\"applyTaxRate\":\"13%\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        String lineId = value("SELECT ID FROM purchase_apply_list WHERE MATERIAL_CODE = ?", material);
        String list = "{\"currentPage\":1,\"pageSize\":20,\"materialCode\":\"" + material + "\"}";
        // Before approval the detail list returns nothing for this material code, so only approved
        // lines are listed.
        postJson("/api/contract/Rkpurchaseapplydetaillist/getList", list).andExpect(jsonPath("$.data.list.length()").value(0));
        // audit is given the apply id, taken from the line's PARENT_ID.
        audit(value("SELECT PARENT_ID FROM purchase_apply_list WHERE ID = ?", lineId));
        postJson("/api/contract/Rkpurchaseapplydetaillist/getList", list)
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].id").value(lineId));

        // The close request is made on the line itself, and audit is then given the line id rather
        // than the apply id.
        putJson("/api/contract/Rkpurchaseapplydetaillist/" + lineId, "{\"closeReason\":\"不再需要\",\"status\":1}").andExpect(jsonPath("$.code").value(200));
        audit(lineId);
        getPath("/api/contract/Rkpurchaseapplydetaillist/" + lineId).andExpect(jsonPath("$.data.closeFlowStatus").value(1));
    }

    @Test
    void approvedUnplannedApplyMakesPlan() throws Exception {
        // The material name carries the tag, so the later plan search by that name finds only this
        // test's plan.
        String material = "网线" + tag();
        postJson("/api/contract/UnplannedPurchaseApply", "{\"flowId\":\"unplannedPurchaseApply\",\"status\":1,\"contractpurchaseapplyList\":[{\"materialName\":\""
                + material + "\",\"applyCount\":3,\"applyPrice\":5}]}")
                .andExpect(jsonPath("$.code").value(200));
        // The unplanned apply is found through its line's material name; after approval the plan
        // list is searched by that name as purchaseName.
        audit(value("SELECT PARENT_ID FROM purchase_apply_list WHERE MATERIAL_NAME = ?", material));
        postJson("/api/crm/OaPurchasePlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"purchaseName\":\"" + material + "\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].isPlan").value("unplanned"))
                .andExpect(jsonPath("$.data.list[0].executionStatus").value("unpurchase"));
    }
}
