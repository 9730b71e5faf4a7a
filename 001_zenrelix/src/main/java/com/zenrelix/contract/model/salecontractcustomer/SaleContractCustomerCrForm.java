package com.zenrelix.contract.model.salecontractcustomer;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 合同客户表
 *
 */
@Data
public class SaleContractCustomerCrForm {
    //合同id
    @JsonProperty("contractId")
    private String contractId;
}
