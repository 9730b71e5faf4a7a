/*
 * Carries one material line tied to a purchase plan: material identity, brand and model, quantity,
 * delivery address, tracking number and contact, plus the plan id and material id it belongs to.
 * Every value, the quantity included, is a plain String, so any numeric parsing or checking
 * happens wherever the object is used.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OaPurchasePlanUpCountVO {

    /**
     * Each JSON key here is pinned to the same name as its field.
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 材料名称
     */
    @JsonProperty("materialName")
    private String materialName;

    /**
     * 数量
     */
    @JsonProperty("amount")
    private String amount;

    /**
     * 收货地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 运单号
     */
    @JsonProperty("trackingNumber")
    private String trackingNumber;

    /**
     * 联系人
     */
    @JsonProperty("liaison")
    private String liaison;

    /**
     * 联系电话
     */
    @JsonProperty("liaisonPhone")
    private String liaisonPhone;

    /**
     * 材料品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;

    /**
     * 材料型号
     */
    @JsonProperty("materialModel")
    private String materialModel;

    /**
     * 采购计划id
     */
    @JsonProperty("planId")
    private String planId;

    /**
     * 材料id
     */
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;
}
