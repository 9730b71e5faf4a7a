/*
 * Holds one row of a purchase-request goods list as a flat Lombok data holder with generated
 * getters, setters, equals, hashCode and toString; Jackson maps each annotated field to a JSON key
 * equal to its own name.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 
 * 请购物品列表
 *
 */
@Data
public class PurchaseGoodsListListVO {
    /**
     * Has no JsonProperty, so Jackson binds it through the generated getId and setId under the key
     * id.
     */
    private String id;
    @JsonProperty("xsCode")
    private String xsCode;
    @JsonProperty("materialName")
    private String materialName;
    @JsonProperty("materialModel")
    private String materialModel;
    @JsonProperty("description")
    private String description;
    @JsonProperty("materialUnit")
    private String materialUnit;
    /**
     * Quantities and prices are held as text, so binding does no numeric parsing or rounding.
     */
    @JsonProperty("applyCount")
    private String applyCount;
    @JsonProperty("applyPrice")
    private String applyPrice;
    /**
     * A boxed Integer, unlike the text quantities around it, so a missing key leaves null rather
     * than 0.
     */
    @JsonProperty("harvestNumber")
    private Integer harvestNumber;
    @JsonProperty("inspectionNumber")
    private String inspectionNumber;
    @JsonProperty("returnNumber")
    private String returnNumber;
    @JsonProperty("htCode")
    private String htCode;
    @JsonProperty("materialCode")
    private String materialCode;
    @JsonProperty("applyCode")
    private String applyCode;
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    @JsonProperty("materialProperties")
    private String materialProperties;
    @JsonProperty("materialType")
    private String materialType;
    @JsonProperty("materialBrand")
    private String materialBrand;
    @JsonProperty("closeFlowStatus")
    private String closeFlowStatus;


}
