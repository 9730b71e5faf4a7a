package com.zenrelix.purchase.model.oaPurchasePlan;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 采购计划草稿箱
 */
@Data
public class OaPurchasePlanInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 用户主键
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 公司主键
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 合同主键
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 非合同主键
     */
    @JsonProperty("noContractId")
    private String noContractId;
    /**
     * 项目主键
     */
    @JsonProperty("projectId")
    private String projectId;
    /**
     * ERP材料库主键
     */
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;
    /**
     * 材料名称
     */
    @JsonProperty("purchaseName")
    private String purchaseName;
    /**
     * 规格型号
     */
    @JsonProperty("purchaseModel")
    private String purchaseModel;
    /**
     * 单位
     */
    @JsonProperty("purchaseUnit")
    private String purchaseUnit;
    /**
     * 数量
     */
    @JsonProperty("purchaseCount")
    private String purchaseCount;
    /**
     * 单价
     */
    @JsonProperty("purchasePrice")
    private String purchasePrice;
    /**
     * 材料代码
     */
    @JsonProperty("materialCode")
    private String materialCode;
    /**
     * 材料属性
     */
    @JsonProperty("materialProperties")
    private String materialProperties;
    /**
     * 材料类别（订单类型）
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
     * 合同状态
     */
    @JsonProperty("contractStats")
    private String contractStats;
    /**
     * 是否加入采购计划
     */
    @JsonProperty("isPlan")
    private String isPlan;
    /**
     * 实际采购数量
     */
    @JsonProperty("actualCount")
    private String actualCount;
    /**
     * 合同编码
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 经办人
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 销售（签约人）
     */
    @JsonProperty("saleName")
    private String saleName;
    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 计划下发状态
     */
    @JsonProperty("executionStatus")
    private String executionStatus;

}
