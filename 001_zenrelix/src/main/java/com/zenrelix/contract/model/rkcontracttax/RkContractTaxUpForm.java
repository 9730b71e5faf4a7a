/*
 * Update form for one tax line, bound from JSON by Jackson, where every value, amounts included,
 * arrives as a string and is not parsed here.
 */
package com.zenrelix.contract.model.rkcontracttax;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class RkContractTaxUpForm {

    private String id;
    /**
     * Each explicit JSON name equals its field name, so these keys stay fixed if a field is
     * renamed.
     */
    @JsonProperty("itemAmount")
    private String itemAmount;
    @JsonProperty("taxId")
    private String taxId;
    @JsonProperty("taxName")
    private String taxName;
    @JsonProperty("itemExcludingTax")
    private String itemExcludingTax;
    @JsonProperty("itemTaxAmount")
    private String itemTaxAmount;
    @JsonProperty("invoiceType")
    private String invoiceType;
    @JsonProperty("taxType")
    private String taxType;
    @JsonProperty("costType")
    private String costType;
}
