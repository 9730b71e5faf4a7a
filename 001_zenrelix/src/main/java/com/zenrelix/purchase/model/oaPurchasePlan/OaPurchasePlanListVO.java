/*
 * Carries one purchase plan row as a flat JSON object for list output: Lombok supplies the
 * accessors, and Jackson maps each field to the key named in its JsonProperty, which here always
 * equals the field name. Every field is a String except creatorTime, a Date written as "yyyy-MM-dd
 * HH:mm:ss" in GMT+8, so an instant at 00:30 UTC is shown as 08:30 on the same day.
 */
package com.zenrelix.purchase.model.oaPurchasePlan;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so any field
 * added below joins equality and JSON output with no further code.
 */
@Data
public class OaPurchasePlanListVO {
    private String id;
    //创建人
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    //公司Id
    @JsonProperty("companyId")
    private String companyId;
    //合同Id
    @JsonProperty("contractId")
    private String contractId;
    //无合同Id
    @JsonProperty("noContractId")
    private String noContractId;
    //项目大类id
    @JsonProperty("projectId")
    private String projectId;
    
    @JsonProperty("erpMaterialId")
    private String erpMaterialId;
    //物料/采购品名
    @JsonProperty("purchaseName")
    private String purchaseName;
    //物料/采购型号
    @JsonProperty("purchaseModel")
    private String purchaseModel;
    //物料/采购单位
    @JsonProperty("purchaseUnit")
    private String purchaseUnit;
    //物料/采购数量
    @JsonProperty("purchaseCount")
    private String purchaseCount;
    //物料/采购价格
    @JsonProperty("purchasePrice")
    private String purchasePrice;
    //物料/采购编码
    @JsonProperty("materialCode")
    private String materialCode;
    //物料/采购属性
    @JsonProperty("materialProperties")
    private String materialProperties;
    //物料/采购/材料类型(国产，进口)
    @JsonProperty("materialType")
    private String materialType;
    //物料/采购供应商
    @JsonProperty("materialSupplier")
    private String materialSupplier;
    //物料/采购品牌
    @JsonProperty("materialBrand")
    private String materialBrand;
    //合同文件
    @JsonProperty("contractStats")
    private String contractStats;
    //实际采购清单
    @JsonProperty("isPlan")
    private String isPlan;
    //实际执行数
    @JsonProperty("actualCount")
    private String actualCount;
    //执行状态
    @JsonProperty("executionStatus")
    private String executionStatus;
    
    @JsonProperty("contractCode")
    private String contractCode;
    
    @JsonProperty("contractName")
    private String contractName;
    
    @JsonProperty("customerName")
    private String customerName;
    
    @JsonProperty("agentName")
    private String agentName;
    
    @JsonProperty("saleName")
    private String saleName;
    
    @JsonProperty("companyName")
    private String companyName;
    
    /**
     * Counts such as appliedCount and remainingCount are strings, so this class does no arithmetic
     * on them, and any numeric check must parse them first.
     */
    @JsonProperty("appliedCount")
    private String appliedCount;
    
    @JsonProperty("materialCategory")
    private String materialCategory;
    
    /**
     * Uses a separate JSON key from materialProperties above, and each of the two is serialized
     * independently.
     */
    @JsonProperty("materialProperty")
    private String materialProperty;
    
    @JsonProperty("remainingCount")
    private String remainingCount;
}
