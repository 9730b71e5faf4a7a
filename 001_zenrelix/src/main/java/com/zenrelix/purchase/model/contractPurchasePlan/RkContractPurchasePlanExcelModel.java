/*
 * Row model for contract purchase plan spreadsheets: each @Excel field binds to the column with
 * that header, and Lombok @Data generates the accessors, equals and hashCode.
 */
package com.zenrelix.purchase.model.contractPurchasePlan;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkContractPurchasePlanExcelModel {
    /**
     * The failure reason column sits first, ahead of the material columns.
     */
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
     * Quantity and unit price are held as strings, so cell text is kept as read rather than
     * converted to numbers.
     */
    @Excel(name = "数量")
    @JsonProperty("purchaseCount")
    private String purchaseCount;
    @Excel(name = "单价(元)")
    @JsonProperty("purchasePrice")
    private String purchasePrice;
    @Excel(name = "品牌")
    @JsonProperty("materialBrand")
    private String materialBrand;
    @Excel(name = "物料档案编码")
    @JsonProperty("materialCode")
    private String materialCode;
    @Excel(name = "物料id")
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;
    @JsonProperty("materialProperties")

    private String materialProperties;
    @JsonProperty("materialType")

    private String materialType;

    /**
     * These carry no annotations, and list lets one model nest further rows of its own type.
     */
    private List<String>errMsgList;
    private List<RkContractPurchasePlanExcelModel> list;

}
