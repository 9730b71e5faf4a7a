/*
 * Walks one repair order through its life in a single test. Created with one hardware detail, the
 * order is pending and its detail is hidden from the detail list. Approving it moves the order to
 * plantorder, makes the detail visible and leaves two flow nodes. The detail is then edited and
 * deleted on its own, and finally the order itself is updated. Each step depends on the one
 * before, because the order and detail ids come from earlier list responses.
 */
package com.zenrelix.visit;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 维修单：新建待审核，审核通过后其明细进入维修明细列表，流程记下提交与通过两个节点；明细可改可删；维修单修改后保留改动
 */
class AfterSalesRepairControllerTest extends JobTest {

    @Test
    void approvedRepairShowsItsDetailsAndFlow() throws Exception {
        String tag = tag();
        // The tag goes into both projectName and the hardware name, so that the keyword filter on
        // orders and the hardwareName filter on details each match only this order's rows.
        postJson("/api/visit/AfterSalesRepair", "{\"projectName\":\"维修项目" + tag + "\",\"priority\":\"1\",\"explainUserId\":\"admin\",\"describes\":\"坏了\","
                + "\"afterSalesRepairDetailList\":[{\"hardwareName\":\"硬盘" + tag + "\",\"type\":\"1\",\"amount\":\"2\","
                + "\"returnTime\":1767225600000}]}")
                .andExpect(jsonPath("$.code").value(200));
        String list = postJson("/api/visit/AfterSalesRepair/getList", "{\"currentPage\":1,\"pageSize\":10,\"keyword\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].state").value("isPending"))
                .andReturn().getResponse().getContentAsString();
        String id = JsonPath.read(list, "$.data.list[0].id");

        // 审核前明细不在维修明细列表中
        postJson("/api/visit/AfterSalesRepairDetail/getList", "{\"currentPage\":1,\"pageSize\":10,\"hardwareName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(0));
        // type consent approves the order, and the response message is expected to be 审核通过.
        postJson("/api/visit/AfterSalesRepair/approve", "{\"id\":\"" + id + "\",\"type\":\"consent\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("审核通过"));
        String details = postJson("/api/visit/AfterSalesRepairDetail/getList", "{\"currentPage\":1,\"pageSize\":10,\"hardwareName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andExpect(jsonPath("$.data.list[0].projectName").value("维修项目" + tag))
                .andReturn().getResponse().getContentAsString();
        String detailId = JsonPath.read(details, "$.data.list[0].id");
        // After approval the order's state is plantorder and its first OA record item is
        // PendingOrder.
        getPath("/api/visit/AfterSalesRepair/" + id)
                .andExpect(jsonPath("$.data.state").value("plantorder"))
                .andExpect(jsonPath("$.data.oaRecordItemList[0].state").value("PendingOrder"));
        // Two flow nodes are expected: one for submission and one for approval.
        getPath("/api/visit/AfterSalesRepairFlow/" + id)
                .andExpect(jsonPath("$.data.length()").value(2));

        // amount is sent here as the number 5, while the create body sent it as the string 2; the
        // read-back compares it with the number 5.
        putJson("/api/visit/AfterSalesRepairDetail/" + detailId, "{\"hardwareName\":\"内存" + tag + "\",\"amount\":5}")
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/visit/AfterSalesRepairDetail/" + detailId)
                .andExpect(jsonPath("$.data.hardwareName").value("内存" + tag))
                .andExpect(jsonPath("$.data.amount").value(5));
        deletePath("/api/visit/AfterSalesRepairDetail/" + detailId).andExpect(jsonPath("$.code").value(200));
        // After the delete, the hardwareName filter finds nothing, so the detail row is gone and
        // not just hidden from the order.
        postJson("/api/visit/AfterSalesRepairDetail/getList", "{\"currentPage\":1,\"pageSize\":10,\"hardwareName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.pagination.total").value(0));

        // 修改维修单：改过的字段留在库里
        putJson("/api/visit/AfterSalesRepair/" + id, "{\"priority\":\"2\",\"trackingNumber\":\"TN" + tag + "\",\"aftersalesrepairdetailList\":[]}")
                .andExpect(jsonPath("$.code").value(200));
        // The update body carries an empty detail list; the changed priority and trackingNumber
        // must read back from the order.
        getPath("/api/visit/AfterSalesRepair/" + id)
                .andExpect(jsonPath("$.data.priority").value("2"))
                .andExpect(jsonPath("$.data.trackingNumber").value("TN" + tag));
    }
}
