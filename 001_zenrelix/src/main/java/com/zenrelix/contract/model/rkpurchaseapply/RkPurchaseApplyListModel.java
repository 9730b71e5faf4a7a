/*
 * Holds one row of a purchase application list, which Jackson reads from and writes to JSON under
 * keys identical to the field names. Quantities, prices and tax rates are kept as strings, so this
 * class does no parsing or range checks. Only arrivalDate is numeric, a Long whose unit the code
 * does not fix. The class has no behaviour or shared state beyond plain field storage.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, plus a
 * no-argument constructor, since no field is final.
 */
@Data
public class RkPurchaseApplyListModel{
    /**
     * 申请codeID
     */
    @JsonProperty("id")
    private String id;

    /**
     * 申请数量
     */
    @JsonProperty("applyCount")
    private String applyCount;

    /**
     * 物料简要描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 到货地
     */
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;

    /**
     * 到货日期
     */
    @JsonProperty("arrivalDate")
    private Long arrivalDate;

    /**
     * 到货联系人
     */
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;

    /**
     * 到货联系方式
     */
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;

    /**
     * 质保期
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;

    /**
     * 申请含税单价
     */
    @JsonProperty("applyPrice")
    private String applyPrice;

    /**
     * 供应商
     */
    @JsonProperty("supplierName")
    private String supplierName;

    /**
     * 供应商联系人
     */
    @JsonProperty("supplierPerson")
    private String supplierPerson;

    /**
     * 供应商电话
     */
    @JsonProperty("supplierTel")
    private String supplierTel;

    /**
     * 申请备注
     */
    @JsonProperty("remarks")
    private String remarks;

    /**
     * The tax rate is free text like applyPrice, so any percent or decimal form passes through
     * unchanged.
     */
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;

    /**
     * The buyer is stored as sent, with no lookup or validation here.
     */
    @JsonProperty("applyBuyer")
    private String applyBuyer;

    /**
     * 物料编码
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 物料名称
     */
    @JsonProperty("materialName")
    private String materialName;

    /**
     * 物料类别
     */
    @JsonProperty("materialCategory")
    private String materialCategory;

    /**
     * 物料类别名称
     */
    @JsonProperty("materialCategoryName")
    private String materialCategoryName;

    /**
     * 物料性质
     */
    @JsonProperty("materialProperty")
    private String materialProperty;

    /**
     * 物料性质名称
     */
    @JsonProperty("materialPropertyName")
    private String materialPropertyName;

    /**
     * 品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;

    /**
     * 型号
     */
    @JsonProperty("materialModel")
    private String materialModel;

    /**
     * 采购单位
     */
    @JsonProperty("measureUnit")
    private String measureUnit;

    /**
     * This is kept separate from id, so a client may send either one, or both, with no consistency
     * enforced.
     */
    @JsonProperty("applyCode")
    private String applyCode;

    /**
     * It sits beside materialCode with no check that the two refer to the same material.
     */
    @JsonProperty("materialId")
    private String materialId;

    /**
     * The key stays exactly xsId in JSON, through the explicit annotation.
     */
    @JsonProperty("xsId")
    private String xsId;

    /**
     * It pairs with xsId and xsName, each a plain string with nothing linking them.
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 项目经理
     */
    @JsonProperty("xmjl")
    private String xmjl;

    /**
     * 项目名称
     */
    @JsonProperty("xsName")
    private String xsName;

    /**
     * 物料代办明细信息id
     */
    @JsonProperty("consumingDetailId")
    private String consumingDetailId;

    /**
     * 计划id
     */
    @JsonProperty("planId")
    private String planId;

    /**
     * 计划类型
     */
    @JsonProperty("planType")
    private String planType;
}
