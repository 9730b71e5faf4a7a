/*
 * Holds one material-requisition record for JSON exchange; Lombok @Data generates the getters,
 * setters, equals, hashCode and toString, and each @JsonProperty keeps the JSON key the same as
 * the field name. The two Date fields, goodsDate and creatorTime, use the same fixed text format
 * and zone. Flags such as isSatisfied, isComplete and isAgree, and the applyCount and applyPrice
 * figures, are plain strings, while goodsNumber is a BigDecimal.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 领料记录信息
 */
@Data
public class PurchaseGoodRecordInfoVO {
    /**
     * Kept as a String with no checks in this class, so it stays null when the JSON omits it.
     */
    @JsonProperty("id")
    private String id;

    /** 领料类型 **/
    @JsonProperty("goodsType")
    private String goodsType;
    /** 领料期数 **/
    @JsonProperty("goodsNumber")
    private BigDecimal goodsNumber;
    /**
     * The zone is pinned to GMT+8 rather than the server default, so an instant at 00:00:00 UTC is
     * written as 08:00:00, and an incoming string with no offset is read as GMT+8 time.
     */
    @JsonProperty("goodsDate")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date goodsDate;
    /** 领用是否收货 **/
    @JsonProperty("isSatisfied")
    private String isSatisfied;
    /** 领用是否完结 **/
    @JsonProperty("isComplete")
    private String isComplete;
    /** 领用是否确认 **/
    @JsonProperty("isAgree")
    private String isAgree;
    /** 创建部门 **/
    @JsonProperty("creatorDeptId")
    private String creatorDeptId;
    /** 创建人 **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建人名称 **/
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /** 选型code **/
    @JsonProperty("xsCode")
    private String xsCode;
    /** 选型名称 **/
    @JsonProperty("xsName")
    private String xsName;
    /** 申请单 **/
    @JsonProperty("applyCode")
    private String applyCode;
    /** 物料编号 **/
    @JsonProperty("materialCode")
    private String materialCode;
    /** 存货属性 **/
    @JsonProperty("materialProperties")
    private String materialProperties;
    /** 规划属性 **/
    @JsonProperty("materialType")
    private String materialType;
    /** 品牌 **/
    @JsonProperty("materialBrand")
    private String materialBrand;
    /** 物料名称 **/
    @JsonProperty("materialName")
    private String materialName;
    /** 物料型号 **/
    @JsonProperty("materialModel")
    private String materialModel;
    /** 物料描述 **/
    @JsonProperty("materialDescription")
    private String materialDescription;
    /** 单位 **/
    @JsonProperty("materialUnit")
    private String materialUnit;
    /** 负责人 **/
    @JsonProperty("manager")
    private String manager;
    /** 最大申请数量 **/
    @JsonProperty("applyCount")
    private String applyCount;
    /** 最高单价 **/
    @JsonProperty("applyPrice")
    private String applyPrice;
    /** 采购员 **/
    @JsonProperty("procureCreatorUserId")
    private String procureCreatorUserId;
    /** 采购单据 **/
    @JsonProperty("procureCode")
    private String procureCode;



    /** 创建时间 **/
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
}
