package com.zenrelix.bonus.model.salebonusaudit;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 税额数据传输对象
 */
public class TaxAmountDTO {
    /**
     * 记录ID
     */
    @JsonProperty("id")
    private String id;

    /**
     * 商品总额
     */
    @JsonProperty("itemAmount")
    private String itemAmount;


    /**
     * 销项税ID
     */
    @JsonProperty("taxId")
    private String taxId;

    /**
     * 销项税名称
     */
    @JsonProperty("taxName")
    private String taxName;

    /**
     * 商品不含税金额
     */
    @JsonProperty("itemExcludingTax")
    private String itemExcludingTax;


    /**
     * 商品税额
     */
    @JsonProperty("itemTaxAmount")
    private String itemTaxAmount;

}
