/*
 * Holds one purchase plan row as read from or written to a spreadsheet (easypoi @Excel matches
 * columns by header text) and as JSON (Jackson @JsonProperty keys). Every value is a String, so
 * cell text arrives unparsed and numeric checks fall to the caller.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;

/**
 * Lombok generates the accessors, equals, hashCode and toString, and these include the nested list
 * field.
 */
@Data
public class RkPurchasePlanExcelModel {

    @Excel(name = "失败原因")
    private String errMsg;

    @Excel(name = "名称")
    @JsonProperty("purchaseName")
    private String purchaseName;

    @Excel(name = "型号")
    @JsonProperty("purchaseModel")
    private String purchaseModel;

    @Excel(name = "计量单位")
    @JsonProperty("purchaseUnit")
    private String purchaseUnit;

    /**
     * The count is kept as text, so a non-numeric cell still loads.
     */
    @Excel(name = "数量")
    @JsonProperty("purchaseCount")
    private String purchaseCount;

    /**
     * 单价
     */
    @Excel(name = "单价(元)")
    @JsonProperty("purchasePrice")
    private String purchasePrice;

    /**
     * 品牌
     */
    @Excel(name = "品牌")
    @JsonProperty("materialBrand")
    private String materialBrand;

    /**
     * 物料档案编码
     */
    @Excel(name = "物料档案编码")
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 物料id
     */
    @Excel(name = "物料id")
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;

    /**
     * 物料属性
     */
    @JsonProperty("materialProperties")
    private String materialProperties;

    /**
     * 物料类型
     */
    @JsonProperty("materialType")
    private String materialType;

    /**
     * 已采购数量
     */
    @Excel(name = "已采购数量")
    @JsonProperty("actualCount")
    private String actualCount;

    /**
     * 合同编号
     */
    @Excel(name = "合同编号")
    @JsonProperty("contractCode")
    private String contractCode;
    private String contractId;

    /**
     * 已申请数量
     */
    @Excel(name = "已申请数量")
    @JsonProperty("appliedCount")
    private String appliedCount;

    /**
     * 计划类型
     */
    @Excel(name = "计划类型")
    @JsonProperty("isPlan")
    private String isPlan;

    /**
     * Holds several messages for a row, and has no spreadsheet column.
     */
    private List<String> errMsgList;

    /**
     * Holds nested rows of this same type.
     */
    private List<RkPurchasePlanExcelModel> list;
}
