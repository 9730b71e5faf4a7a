/*
 * Holds one line of a purchase application: the requested quantity, cost and tax rate, the
 * supplier and its contacts, delivery details, the material and the project it belongs to. Jackson
 * maps each field to and from a JSON key. Every value is a String except arrivalDate, which is a
 * Long, so quantity, price and tax rate pass through in whatever text form they arrive, with no
 * numeric parsing or checks. A field missing from the input stays null.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, and Jackson
 * reads and writes through these accessors. Two instances compare equal only when all fields
 * match, id included.
 */
@Data
public class RkUnplannedPurchaseApplyListModel {
    private String id;
    /**
     * 申请数量
     */
    @JsonProperty("applyCount")
    private String applyCount;
    /**
     * 技术要求
     */
    @JsonProperty("description")
    private String description;
    /**
     * 到货地点
     */
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;
    /**
     * 到货日期
     */
    @JsonProperty("arrivalDate")
    private Long arrivalDate;
    /**
     * 到场联系人
     */
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;
    /**
     * 到场联系人电话
     */
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;
    /**
     * 质保期限
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;
    /**
     * 申请费用
     */
    @JsonProperty("applyPrice")
    private String applyPrice;
    /**
     * 供应商
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * 联系人
     */
    @JsonProperty("supplierPerson")
    private String supplierPerson;
    /**
     * 联系电话
     */
    @JsonProperty("supplierTel")
    private String supplierTel;
    /**
     * 备注
     */
    @JsonProperty("remarks")
    private String remarks;
    /**
     * 申请税率
     */
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;
    /**
     * 采购名称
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
     * 物料类型
     */
    @JsonProperty("materialCategory")
    private String materialCategory;
    /**
     * 物料类型名称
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
     * 物料品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;
    /**
     * 规格型号
     */
    @JsonProperty("materialModel")
    private String materialModel;
    /**
     * 单位
     */
    @JsonProperty("measureUnit")
    private String measureUnit;
    /**
     * 采购单号
     */
    @JsonProperty("applyCode")
    private String applyCode;
    /**
     * 物料ID
     */
    @JsonProperty("materialId")
    private String materialId;
    /**
     * 项目ID
     */
    @JsonProperty("xsId")
    private String xsId;
    /**
     * 项目编号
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
     * 领用明细ID
     */
    @JsonProperty("consumingDetailId")
    private String consumingDetailId;
}
