/*
 * Creates a framework agreement and a no-contract sale, and finds each by listing on a name
 * fragment. Each is updated through PUT on the listed id, then listed again to see the new
 * contract code. The no-contract sale also carries customerIds, and the test expects that customer
 * id to show up in the contract customer list afterwards.
 */
package com.zenrelix.contract;

import com.jayway.jsonpath.JsonPath;
import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 框架协议、无合同销售、合同客户：新建后按名称查询可见，框架协议、无合同销售可修改
 */
class SaleAgreementControllersTest extends JobTest {

    @Test
    void frameworkAgreementIsListedByName() throws Exception {
        String tag = tag();
        // status is sent as the string "1" here, while the no-contract sale below sends status as
        // a number.
        postJson("/api/contract/SaleFrameworkAgreement", "{\"contractName\":\"框架" + tag + "\",\"contractCode\":\"K" + tag
                + "\",\"contractAmount\":100,\"status\":\"1\",\"enabledMark\":1}")
                .andExpect(jsonPath("$.code").value(200));
        // The filter is tag alone, so the name 框架+tag must match on a fragment. A total of 1
        // confirms no other agreement shares the tag.
        String body = postJson("/api/contract/SaleFrameworkAgreement/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].contractCode").value("K" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        // The update body has no id; the record is chosen by the id in the path, and only the code
        // changes to K2+tag.
        putJson("/api/contract/SaleFrameworkAgreement/" + JsonPath.read(body, "$.data.list[0].id"), "{\"contractName\":\"框架" + tag
                + "\",\"contractCode\":\"K2" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/SaleFrameworkAgreement/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].contractCode").value("K2" + tag));
    }

    @Test
    void noContractSaleIsListedByNameWithItsCustomer() throws Exception {
        String tag = tag();
        // customerIds is a single id, cu+tag, which the contract customer list is checked for at
        // the end.
        postJson("/api/contract/SaleNoContract", "{\"contractName\":\"无合同" + tag + "\",\"contractCode\":\"W" + tag
                + "\",\"salerId\":\"admin\",\"status\":1,\"customerIds\":\"cu" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        String body = postJson("/api/contract/SaleNoContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[0].contractCode").value("W" + tag))
                .andExpect(jsonPath("$.data.pagination.total").value(1))
                .andReturn().getResponse().getContentAsString();
        // 修改的表单不带 id，改的是路径上的那条
        putJson("/api/contract/SaleNoContract/" + JsonPath.read(body, "$.data.list[0].id"), "{\"contractName\":\"无合同" + tag
                + "\",\"contractCode\":\"W2" + tag + "\",\"salerId\":\"admin\",\"status\":1,\"customerIds\":\"cu" + tag + "\"}")
                .andExpect(jsonPath("$.code").value(200));
        postJson("/api/contract/SaleNoContract/getList", "{\"currentPage\":1,\"pageSize\":20,\"contractName\":\"" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].contractCode").value("W2" + tag));
        // Unfiltered list with a 500-row page, so the check relies on this customer id falling
        // within it.
        postJson("/api/contract/SaleContractCustomer/getList", "{\"currentPage\":1,\"pageSize\":500}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.list[*].customerId").value(hasItem("cu" + tag)));
    }
}
