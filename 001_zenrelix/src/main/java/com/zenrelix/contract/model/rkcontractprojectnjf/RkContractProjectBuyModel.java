/*
 * Plain data holder for one purchase row, each field bound to the JSON key of the same name, with
 * Lombok generating accessors.
 */
package com.zenrelix.contract.model.rkcontractprojectnjf;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractProjectBuyModel {
    @JsonProperty("buyType")
    private String buyType;
    @JsonProperty("buyMount")
    private String buyMount;
    @JsonProperty("supplierName")
    private String supplierName;
    @JsonProperty("description")
    private String description;
}
