/*
 * Carries one contract tax line's eight values as strings, bound from JSON keys equal to the field
 * names. It has no id, so it names no existing row, and amounts stay text, so parsing or checking
 * them is left to other code.
 */
package com.zenrelix.contract.model.rkcontracttax;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class RkContractTaxCrForm {

    /**
     * 项目金额
     */
    @JsonProperty("itemAmount")
    private String itemAmount;
    /**
     * 税款类型
     */
    @JsonProperty("taxId")
    private String taxId;
    /**
     * 税款名称
     */
    @JsonProperty("taxName")
    private String taxName;
    /**
     * 项目金额（不含税）
     */
    @JsonProperty("itemExcludingTax")
    private String itemExcludingTax;
    /**
     * 项目税额
     */
    @JsonProperty("itemTaxAmount")
    private String itemTaxAmount;
    /**
     * 发票种类
     */
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * 计税类型
     */
    @JsonProperty("taxType")
    private String taxType;
    /**
     * 成本类型
     */
    @JsonProperty("costType")
    private String costType;
}
