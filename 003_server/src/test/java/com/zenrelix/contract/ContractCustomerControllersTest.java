/*
 * Repeats one create, update and read cycle for two contract-customer endpoints. Each endpoint is
 * paired with its table so that the new row's id can be read by SQL from the contract id.
 */
package com.zenrelix.contract;

import com.zenrelix.server.JobTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 合同客户（SaleContractCustomer、OaContractCustomer）：给合同加客户，再修改客户，合同不变
 */
class ContractCustomerControllersTest extends JobTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void customerIsAddedAndEditedUnderContract() throws Exception {
        // Each pair holds the endpoint path and the table it writes; the table name is
        // concatenated into the query, so it must come from this array.
        String[][] kinds = {{"/api/contract/SaleContractCustomer", "sale_contract_customer"}, {"/api/oa/OaContractCustomer", "oa_contract_customer"}};
        for (String[] kind : kinds) {
            String contractId = "K" + tag();
            postJson(kind[0], "{\"contractId\":\"" + contractId + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
            String id = jdbcTemplate.queryForObject("SELECT ID FROM " + kind[1] + " WHERE CONTRACT_ID = ?", String.class, contractId);
            // The update resends the same contractId and sets customer fields; the read-back
            // expects the contract unchanged and the new name.
            putJson(kind[0] + "/" + id, "{\"contractId\":\"" + contractId + "\",\"customerId\":\"cu\",\"customerName\":\"客户" + contractId + "\"}")
                    .andExpect(jsonPath("$.code").value(200));
            getPath(kind[0] + "/" + id)
                    .andExpect(jsonPath("$.data.contractId").value(contractId))
                    .andExpect(jsonPath("$.data.customerName").value("客户" + contractId));
        }
    }
}
