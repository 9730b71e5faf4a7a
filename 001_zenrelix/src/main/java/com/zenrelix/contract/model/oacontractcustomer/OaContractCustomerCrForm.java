package com.zenrelix.contract.model.oacontractcustomer;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 *
 * 合同管理关联客户映射表
 */
@Data
public class OaContractCustomerCrForm {
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;



}
