package com.zenrelix.purchase.model.oaPurchasePlan;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 获取用户申购单内材料
 *
 */
@Data
public class OaPurchasePlanCrForm {
    /**
     * 用户ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 公司Id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 合同Id
     */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 非合同用料
     */
    @JsonProperty("noContractId")
    private String noContractId;

    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 材料ID
     */
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;

    /**
     * 采购名称
     */
    @JsonProperty("purchaseName")
    private String purchaseName;

    /**
     * 型号参数
     */
    @JsonProperty("purchaseModel")
    private String purchaseModel;

    /**
     * 采购单位
     */
    @JsonProperty("purchaseUnit")
    private String purchaseUnit;

    /**
     * 采购数量
     */
    @JsonProperty("purchaseCount")
    private String purchaseCount;

    /**
     * 采购单价
     */
    @JsonProperty("purchasePrice")
    private String purchasePrice;

    /**
     * 材料编号
     */
    @JsonProperty("materialCode")
    private String materialCode;

    /**
     * 材料属性
     */
    @JsonProperty("materialProperties")
    private String materialProperties;

    /**
     * 材料类型
     */
    @JsonProperty("materialType")
    private String materialType;

    /**
     * 供应商
     */
    @JsonProperty("materialSupplier")
    private String materialSupplier;

    /**
     * 品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;

    /**
     * 合同外物料
     */
    @JsonProperty("contractStats")
    private String contractStats;

    /**
     * 是否计划
     */
    @JsonProperty("isPlan")
    private String isPlan;

    /**
     * 实际数量
     */
    @JsonProperty("actualCount")
    private String actualCount;

}
