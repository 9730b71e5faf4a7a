/*
 * Drives return plans and collection records against contracts made by createContract or through
 * the contract API, then reads totals back from the plan, record and contract lists. Collections
 * with a planCrFormList are matched against plans as they are posted. Digital collections are
 * posted unmatched first and then matched through updateDigitalRecord. One test calls
 * RkContractReturnPlanService directly, to change the contract amount without going through HTTP.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;

import static org.hamcrest.Matchers.startsWith;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 回款计划与收款（RkContractReturnPlan、RkContractCollectionRecord）：计划总额不得超过合同金额；
 * 收款勾兑计划后计划的已回款额增加，勾兑超出应收时拒绝
 */
class RkContractReturnPlanControllerTest extends RkContractJobTest {

    /**
     * Injected so the contract-amount change can be applied by a direct service call in the last
     * test.
     */
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;

    @Test
    void collectionIsCheckedAgainstReturnPlan() throws Exception {
        String contractId = createContract(tag());
        // A first plan of 400 is accepted. The next plan of 700 takes the plan total to 1100,
        // which must exceed the contract amount and be refused.
        postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"400\",\"dueDate\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"700\",\"dueDate\":1700000000000}")
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("回款计划总金额不能大于合同总金额"));
        String body = getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andReturn().getResponse().getContentAsString();
        String planId = JsonPath.read(body, "$.data[0].id");

        // The two %s slots are the record's returnAmount and the checkAmount against the single
        // plan of receivable 400.
        String record = "{\"contractId\":\"" + contractId + "\",\"returnAmount\":%s,\"returnDate\":1700000000000,\"enabledMark\":1,"
                + "\"planCrFormList\":[{\"id\":\"" + planId + "\",\"receivableAmount\":\"400\",\"checkAmount\":\"%s\"}]}";
        // A check of 500 against a receivable of 400 is refused.
        postJson("/api/contract/RkContractCollectionRecord", String.format(record, 500, "500"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("实际勾兑金额不能大于应收款金额"));
        // A check of 150 is accepted, leaving the plan's returned amount at 150.
        postJson("/api/contract/RkContractCollectionRecord", String.format(record, 150, "150"))
                .andExpect(jsonPath("$.code").value(200));
        // The record's returnAmount comes back as text with decimals, so only the leading "150" is
        // compared.
        getPath("/api/contract/RkContractCollectionRecord/getListByContractId/" + contractId)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].returnAmount").value(startsWith("150")));
        getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.data[0].returnAmount").value(150));
        // 计划的已回款额取库中值，不取表单带来的旧值
        String stale = record.replace("\"checkAmount\"", "\"returnAmount\":0,\"checkAmount\"");
        // 150 already stored + 100 = 250, which is what the plan must show next.
        postJson("/api/contract/RkContractCollectionRecord", String.format(stale, 100, "100"))
                .andExpect(jsonPath("$.code").value(200));
        getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.data[0].returnAmount").value(250));
        // 250 + 200 = 450, which exceeds the 400 receivable, so this is refused even though the
        // form claims 0 returned.
        postJson("/api/contract/RkContractCollectionRecord", String.format(stale, 200, "200"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("实际勾兑金额不能大于应收款金额"));
    }

    @Test
    void digitalCollectionKeepsPlanAndContractTotals() throws Exception {
        String tag = tag();
        // The contract is created through the API with an amount of 1000, instead of
        // createContract, so this test fixes its own contract type.
        postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + tag + "\",\"contractCode\":\"HT" + tag
                + "\",\"contractAmount\":1000,\"contractType\":\"636567520685427789\"}")
                .andExpect(jsonPath("$.code").value(200));
        String contractId = JsonPath.read(postJson("/api/contract/RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HT" + tag + "\"}")
                .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
        postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"400\",\"dueDate\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        String planId = JsonPath.read(getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andReturn().getResponse().getContentAsString(), "$.data[0].id");
        // An empty planCrFormList posts the collection without matching it to any plan.
        String record = "{\"contractId\":\"" + contractId + "\",\"returnAmount\":%s,\"returnDate\":1700000000000,\"enabledMark\":1,\"planCrFormList\":[]}";
        // Slots, in order: the unmatched record's id, its returnAmount, and the checkAmount
        // against the plan.
        String match = "{\"id\":\"%s\",\"contractId\":\"" + contractId + "\",\"returnAmount\":%s,\"returnDate\":1700000000000,"
                + "\"planCrFormList\":[{\"id\":\"" + planId + "\",\"receivableAmount\":\"400\",\"returnAmount\":0,\"checkAmount\":\"%s\"}]}";
        // Each round posts an unmatched record and then matches it in full. The plan ends at 100 +
        // 50 = 150.
        for (String amount : new String[]{"100", "50"}) {
            postJson("/api/contract/RkContractCollectionRecord", String.format(record, amount))
                    .andExpect(jsonPath("$.code").value(200));
            // Called after the post, unmatchedRecord picks the new record, because the one matched
            // in the earlier round no longer has a null matchAmount.
            postJson("/api/contract/RkContractCollectionRecord/updateDigitalRecord", String.format(match, unmatchedRecord(contractId), amount, amount))
                    .andExpect(jsonPath("$.code").value(200));
        }
        getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.data[0].returnAmount").value(150));
        // 未勾兑的数字化合同收款从未计入合同，删除时合同回款额不变
        postJson("/api/contract/RkContractCollectionRecord", String.format(record, "70"))
                .andExpect(jsonPath("$.code").value(200));
        deletePath("/api/contract/RkContractCollectionRecord/" + unmatchedRecord(contractId))
                .andExpect(jsonPath("$.code").value(200));
        // After the unmatched 70 is deleted, the contract still shows only the 150 matched, as a
        // four-decimal string.
        postJson("/api/contract/RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].returnAmount").value("150.0000"));
    }

    /**
     * Returns the id of the first record for the contract whose matchAmount is null. The JSONPath
     * filter yields a list, and get(0) throws if no unmatched record exists.
     */
    private String unmatchedRecord(String contractId) throws Exception {
        List<String> ids = JsonPath.read(getPath("/api/contract/RkContractCollectionRecord/getListByContractId/" + contractId)
                .andReturn().getResponse().getContentAsString(), "$.data[?(@.matchAmount == null)].id");
        return ids.get(0);
    }

    @Test
    void sendAmountIsSummedOverPlans() throws Exception {
        String tag = tag();
        String contractId = createContract(tag);
        // Two plans of 300 each, with send amounts 100 and 200, must add up to a totalSendAmount
        // of 300.
        for (String send : new String[]{"100", "200"}) {
            postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"300\",\"dueDate\":1700000000000,\"sendAmount\":\"" + send + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // The totals request finds the contract by its code alone.
        postJson("/api/contract/RkContract/countAmountByPlan", "{\"contractCode\":\"HT" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.totalSendAmount").value(300));
    }

    @Test
    void returnPlanListFiltersByContractName() throws Exception {
        String tag = tag();
        // The customer's address is itself a JSON array sent as a string, hence the escaped
        // quotes. The reply's data is read as the new customer id.
        String customerId = JsonPath.read(postJson("/api/crm/CrmCustomer", "{\"name\":\"客户" + tag + "\",\"address\":\"[\\\"33\\\",\\\"3301\\\"]\"}")
                .andReturn().getResponse().getContentAsString(), "$.data");
        // Two contracts differ only by the last character of their names, and each gets one plan
        // of 100.
        for (String name : new String[]{tag + "甲", tag + "乙"}) {
            postJson("/api/contract/RkContract", "{\"contractName\":\"合同" + name + "\",\"contractCode\":\"HT" + name + "\",\"contractAmount\":1000,\"customerId\":\"" + customerId + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
            String contractId = JsonPath.read(postJson("/api/contract/RkContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractCode\":\"HT" + name + "\"}")
                    .andReturn().getResponse().getContentAsString(), "$.data.list[0].id");
            postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"100\",\"dueDate\":1700000000000}")
                    .andExpect(jsonPath("$.code").value(200));
        }
        // Filtering on the 甲 name must drop the 乙 contract's plan, leaving one row.
        postJson("/api/contract/RkContractReturnPlan/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "甲\"}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.list[0].contractName").value("合同" + tag + "甲"));
    }

    @Test
    void contractAmountChangeKeepsReturnRateOfPlan() throws Exception {
        String contractId = createContract(tag());
        postJson("/api/contract/RkContractReturnPlan", "{\"contractId\":\"" + contractId + "\",\"receivableAmount\":\"400\",\"dueDate\":1700000000000}")
                .andExpect(jsonPath("$.code").value(200));
        String planId = JsonPath.read(getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andReturn().getResponse().getContentAsString(), "$.data[0].id");
        // 100 is collected and matched against the 400 plan.
        postJson("/api/contract/RkContractCollectionRecord", "{\"contractId\":\"" + contractId + "\",\"returnAmount\":100,\"returnDate\":1700000000000,\"enabledMark\":1,"
                + "\"planCrFormList\":[{\"id\":\"" + planId + "\",\"receivableAmount\":\"400\",\"checkAmount\":\"100\"}]}")
                .andExpect(jsonPath("$.code").value(200));
        // Only the id and the new amount of 2000 are set on the change form.
        RkContractUpForm form = new RkContractUpForm();
        form.setId(contractId);
        form.setContractAmount("2000");
        rkContractReturnPlanService.updateByChange(form);
        // The plan's returnRate stays 100 / 400 = 25.00 percent, unaffected by the contract amount
        // going to 2000.
        getPath("/api/contract/RkContractReturnPlan/getPlanByContractId/" + contractId)
                .andExpect(jsonPath("$.data[0].returnRate").value("25.00"));
    }
}
