/*
 * Holds one line of a purchase goods receipt as a mutable bean bound from JSON, covering material
 * details, the applied quantity and price, the received, inspected and returned counts, and the
 * contract and material codes. Every field is a String, so quantities and prices reach callers as
 * text with no numeric checks here.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a no-argument constructor,
 * which Jackson uses to build the object before setting each field.
 */
@Data
public class PurchaseGoodsListUpForm {
    private String id;
    /**
     * 收货单编号
     */
    @JsonProperty("xsCode")
    private String xsCode;
    /**
     * 材料名称
     */
    @JsonProperty("materialName")
    private String materialName;
    /**
     * 型号/规格
     */
    @JsonProperty("materialModel")
    private String materialModel;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 单位
     */
    @JsonProperty("materialUnit")
    private String materialUnit;
    /**
     * 申请数量
     */
    @JsonProperty("applyCount")
    private String applyCount;
    /**
     * 申请单价
     */
    @JsonProperty("applyPrice")
    private String applyPrice;
    /**
     * 收货数量
     */
    @JsonProperty("harvestNumber")
    private String harvestNumber;
    /**
     * 验货数量
     */
    @JsonProperty("inspectionNumber")
    private String inspectionNumber;
    /**
     * 退货数量
     */
    @JsonProperty("returnNumber")
    private String returnNumber;
    /**
     * 合同编码
     */
    @JsonProperty("htCode")
    private String htCode;
    /**
     * 设备编码
     */
    @JsonProperty("materialCode")
    private String materialCode;
}
