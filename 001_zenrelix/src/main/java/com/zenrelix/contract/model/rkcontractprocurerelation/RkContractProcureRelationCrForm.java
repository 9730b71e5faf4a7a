/*
 * Request body holding one contract id, bound from the JSON key contractId; Lombok @Data generates
 * the accessors.
 */
package com.zenrelix.contract.model.rkcontractprocurerelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractProcureRelationCrForm {
    /**
     * 合同ID
     */
    @JsonProperty("contractId")
    private String contractId;

}
