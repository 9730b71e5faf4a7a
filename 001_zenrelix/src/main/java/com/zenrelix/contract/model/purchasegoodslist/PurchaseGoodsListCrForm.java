/*
 * Carries one purchase-goods line as a flat set of text fields: the item's own data (material,
 * quantities, prices, tax rate, delivery details) plus values from its parent application,
 * contract, sales record and supplier. Every field is a String bound through @JsonProperty to a
 * JSON key spelled the same as the field, so the key stays fixed even if a Java field is renamed.
 * Counts, prices, rates and the arrival date are kept as raw text, and nothing here checks their
 * format or presence. Any caller doing arithmetic or date handling must therefore parse and
 * validate them itself. Keys absent from the incoming JSON leave their fields null.
 */
package com.zenrelix.contract.model.purchasegoodslist;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates a getter and setter for each field, plus equals, hashCode and toString over all
 * fields, so two forms holding the same text (or the same nulls) in every field compare equal.
 * Because no field is final, the generated constructor takes no arguments, which lets Jackson
 * create an instance before filling in its fields. Adding a final field would change that
 * constructor and could stop Jackson from building the object.
 */
@Data
public class PurchaseGoodsListCrForm {
    /**
     * 父级主键
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 物料主键
     */
    @JsonProperty("materialId")
    private String materialId;

    /**
     * 销售编号
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 物料名称
     */
    @JsonProperty("materialName")
    private String materialName;

    /**
     * 型号
     */
    @JsonProperty("materialModel")
    private String materialModel;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 物料单位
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
     * 检货数量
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
     * 物料编码
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 到货地点
     */
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;

    /**
     * 到货日期
     */
    @JsonProperty("arrivalDate")
    private String arrivalDate;

    /**
     * 到货联系人
     */
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;

    /**
     * 到货联系电话
     */
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;

    /**
     * 质保期
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;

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
     * 供应商联系电话
     */
    @JsonProperty("supplierTel")
    private String supplierTel;

    /**
     * 备注
     */
    @JsonProperty("remarks")
    private String remarks;

    /**
     * 申请单税率
     */
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;

    /**
     * 采购申请单买方
     */
    @JsonProperty("applyBuyer")
    private String applyBuyer;

    /**
     * 申请类型
     */
    @JsonProperty("applyType")
    private String applyType;

    /**
     * 申请编号
     */
    @JsonProperty("applyCode")
    private String applyCode;

    /**
     * 合同 主键
     */
    @JsonProperty("htId")
    private String htId;

    /**
     * 关闭流程状态
     */
    @JsonProperty("closeFlowStatus")
    private String closeFlowStatus;

    /**
     * 关闭原因
     */
    @JsonProperty("closeReason")
    private String closeReason;

    /**
     * 项目经理
     */
    @JsonProperty("xmjl")
    private String xmjl;

    /**
     * 事业部
     */
    @JsonProperty("businessDivision")
    private String businessDivision;

    /**
     * 主表流程状态
     */
    @JsonProperty("mainFlowStatus")
    private String mainFlowStatus;

    /**
     * 销售名称
     */
    @JsonProperty("xsName")
    private String xsName;

    /**
     * 销售 主键
     */
    @JsonProperty("xsId")
    private String xsId;

    /**
     * 申请人员
     */
    @JsonProperty("applyUserId")
    private String applyUserId;

    /**
     * 合同备注
     */
    @JsonProperty("htRemarks")
    private String htRemarks;

    /**
     * 合同状态
     */
    @JsonProperty("contractState")
    private String contractState;

    /**
     * 物料性质
     */
    @JsonProperty("materialProperties")
    private String materialProperties;

    /**
     * 物料分类
     */
    @JsonProperty("materialType")
    private String materialType;

    /**
     * 品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;
}
