/*
 * Row model for exporting purchase goods demand records, holding one flat object per record: the
 * demand date and type, who filed it and for which project, material details, quantity, plan
 * price, who submitted it and when, and status values. Lombok @Data generates the getters,
 * setters, equals, hashCode and toString. Jackson maps each annotated field to a JSON property of
 * the same name and writes both dates as "yyyy-MM-dd HH:mm:ss" in GMT+8. Quantity and price are
 * strings, so they pass through without number parsing or formatting.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 *
 * 采购物资需求记录导出表格
 *
 */
@Data
public class PurchaseGoodRecordExportModel {
    /**
     * 需求日期
     */
    @JsonProperty("goodsDate")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date goodsDate;
    /**
     * 需求类型
     */
    @JsonProperty("goodsType")
    private String goodsType;
    /**
     * 填报部门
     */
    @JsonProperty("creatorDeptId")
    private String creatorDeptId;
    /**
     * 填报人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 项目代码
     */
    @JsonProperty("xsCode")
    private String xsCode;
    /**
     * 项目名称
     */
    @JsonProperty("xsName")
    private String xsName;
    /**
     * 单号
     */
    @JsonProperty("goodsNumber")
    private String goodsNumber;
    /**
     * 申请代码
     */
    @JsonProperty("applyCode")
    private String applyCode;
    /**
     * 物料编码
     */
    @JsonProperty("materialCode")
    private String materialCode;
    /**
     * 配置属性
     */
    @JsonProperty("materialProperties")
    private String materialProperties;
    /**
     * 物料分类
     */
    @JsonProperty("materialType")
    private String materialType;
    /**
     * 物品品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;
    /**
     * 物品名称
     */
    @JsonProperty("materialName")
    private String materialName;
    /**
     * 规格型号
     */
    @JsonProperty("materialModel")
    private String materialModel;
    /**
     * 需求描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 计量单位
     */
    @JsonProperty("materialUnit")
    private String materialUnit;
    /**
     * 需求负责人
     */
    @JsonProperty("manager")
    private String manager;
    /**
     * 需求数量
     */
    @JsonProperty("applyCount")
    private String applyCount;
    /**
     * 计划单价
     */
    @JsonProperty("applyPrice")
    private String applyPrice;
    /**
     * 提报人
     */
    @JsonProperty("procureCreatorUserId")
    private String procureCreatorUserId;
    /**
     * 采购单号
     */
    @JsonProperty("procureCode")
    private String procureCode;
    /**
     * 提报时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date creatorTime;
    /**
     * 是否满足
     */
    @JsonProperty("isSatisfied")
    private String isSatisfied;
    /**
     * 是否完成
     */
    @JsonProperty("isComplete")
    private String isComplete;
    /**
     * 是否同意
     */
    @JsonProperty("isAgree")
    private String isAgree;
    /**
     * 是否关闭
     */
    @JsonProperty("closeFlowStatus")
    private String closeFlowStatus;

    /**
     * Unlike the fields above, the last four have no Jackson annotation and no description.
     * Jackson still reads and writes them through the Lombok-generated accessors, under their
     * field names with default settings.
     */
    private String selectKey;

    /**
     * As a plain String, this value is written out as a quoted JSON string, not embedded as raw
     * JSON.
     */
    private String json;

    private String dataType;

    /**
     * No field here has an initializer or final modifier, so each, this one included, is null
     * until a setter assigns it.
     */
    private String menuId;

}
