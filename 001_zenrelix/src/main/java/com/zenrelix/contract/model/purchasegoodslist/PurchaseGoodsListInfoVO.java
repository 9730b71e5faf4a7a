package com.zenrelix.contract.model.purchasegoodslist;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 采购货物表
 */
@Data
public class PurchaseGoodsListInfoVO {

    /**
     * 采购ID
     */
    @JsonProperty("id")
    private String id;

    /**
     * 销售编码
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 物料名称
     */
    @JsonProperty("materialName")
    private String materialName;

    /**
     * 规格和型号
     */
    @JsonProperty("materialModel")
    private String materialModel;

    /**
     * 物料说明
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
     * 验收数量
     */
    @JsonProperty("harvestNumber")
    private String harvestNumber;

    /**
     * 检验数量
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

}
