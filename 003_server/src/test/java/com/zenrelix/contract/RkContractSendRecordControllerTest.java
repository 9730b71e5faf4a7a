/*
 * Registers shipments through the send-record API against contracts from createContract, and lists
 * them by contract. Registering against a contract id that does not exist must fail. Deleting a
 * shipment is then checked through RkContractSendRecordService.getTypeList, called directly rather
 * than over HTTP.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.contract.model.rkcontractsendrecord.RkContractSendRecordPagination;
import com.zenrelix.contract.service.RkContractSendRecordService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同发货登记：登记后按合同列出，合同不存在时拒绝
 */
class RkContractSendRecordControllerTest extends RkContractJobTest {

    /**
     * Injected so the type list can be read directly without an HTTP endpoint.
     */
    @Autowired
    private RkContractSendRecordService rkContractSendRecordService;

    @Test
    void sendIsRegisteredOnAnExistingContractOnly() throws Exception {
        String contractId = createContract(tag());
        // sendTime is sent as epoch milliseconds.
        postJson("/api/contract/RkContractSendRecord",
                "{\"contractId\":\"" + contractId + "\",\"sendAmount\":200,\"sendTime\":1700000000000,\"description\":\"首批\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractSendRecord/getList",
                "{\"currentPage\":1,\"pageSize\":20,\"contractId\":\"" + contractId + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].description").value("首批"));
        // The id is built from a prefix and a fresh tag, so no contract row carries it, and the
        // save is refused with 400.
        postJson("/api/contract/RkContractSendRecord",
                "{\"contractId\":\"none" + tag() + "\",\"sendAmount\":1,\"sendTime\":1700000000000}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("合同不存在"));
    }

    @Test
    void deletedSendIsLeftOutOfTheTypeList() throws Exception {
        String contractId = createContract(tag());
        // Two shipments are registered, so that deleting one leaves exactly one behind.
        for (String description : new String[]{"首批", "二批"}) {
            postJson("/api/contract/RkContractSendRecord",
                    "{\"contractId\":\"" + contractId + "\",\"sendAmount\":100,\"sendTime\":1700000000000,\"description\":\"" + description + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // Takes whichever record the list returns first. Either one works, since only the count is
        // checked afterwards.
        String id = JsonPath.read(getPath("/api/contract/RkContractSendRecord/getListByContractId/" + contractId)
                .andReturn().getResponse().getContentAsString(), "$.data[0].id");
        deletePath("/api/contract/RkContractSendRecord/" + id).andExpect(jsonPath("$.code").value(200));
        RkContractSendRecordPagination pagination = new RkContractSendRecordPagination();
        pagination.setContractId(contractId);
        // Clears the request attributes bound to the test thread before the direct service call,
        // so getTypeList runs with no request context on the thread.
        RequestContextHolder.resetRequestAttributes();
        // Two created minus one deleted leaves 1.
        assertEquals(1, rkContractSendRecordService.getTypeList(pagination, "1").size());
    }
}
