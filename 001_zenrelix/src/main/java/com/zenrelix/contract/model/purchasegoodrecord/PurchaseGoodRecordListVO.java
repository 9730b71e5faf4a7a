/*
 * Holds one row of a purchase goods-receipt listing as a flat value object that Jackson turns into
 * JSON. Each field except id is bound to a fixed JSON name, so renaming a Java field does not
 * change the output, while id takes its name from the accessor Lombok generates. The two date
 * fields are written as text in a fixed pattern and zone, and every other value, including flags,
 * counts and prices, travels as a string with no conversion or checking here.
 */
package com.zenrelix.contract.model.purchasegoodrecord;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field joins equality and serialization with no extra code. The tax rate is exposed as
 * apply_tax_rate, the only snake_case key, so clients must read that key rather than applyTaxRate.
 * Both Date fields render in GMT+8 with the pattern yyyy-MM-dd HH:mm:ss, so an instant at 00:00
 * UTC appears as 08:00:00 on the same day.
 */
@Data
public class PurchaseGoodRecordListVO {
    /**
     * id
     */
    private String id;
    /**
     * 收货类别
     */
    @JsonProperty("goodsType")
    private String goodsType;
    /**
     * 收货编码
     */
    @JsonProperty("goodsNumber")
    private String goodsNumber;
    /**
     * 收货时间
     */
    @JsonProperty("goodsDate")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date goodsDate;
    /**
     * 是否合格
     */
    @JsonProperty("isSatisfied")
    private String isSatisfied;
    /**
     * 是否完结
     */
    @JsonProperty("isComplete")
    private String isComplete;
    /**
     * 是否同意
     */
    @JsonProperty("isAgree")
    private String isAgree;
    /**
     * 创建部门
     */
    @JsonProperty("creatorDeptId")
    private String creatorDeptId;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 项目编号
     */
    @JsonProperty("xsCode")
    private String xsCode;
    /**
     * 项目名称
     */
    @JsonProperty("xsName")
    private String xsName;
    /**
     * 申请编号
     */
    @JsonProperty("applyCode")
    private String applyCode;
    /**
     * 材料编号
     */
    @JsonProperty("materialCode")
    private String materialCode;
    /**
     * 材料性质
     */
    @JsonProperty("materialProperties")
    private String materialProperties;
    /**
     * 材料类型
     */
    @JsonProperty("materialType")
    private String materialType;
    /**
     * 材料品牌
     */
    @JsonProperty("materialBrand")
    private String materialBrand;
    /**
     * 材料名称
     */
    @JsonProperty("materialName")
    private String materialName;
    /**
     * 规格/型号
     */
    @JsonProperty("materialModel")
    private String materialModel;
    /**
     * 描述
     */
    @JsonProperty("materialDescription")
    private String materialDescription;
    /**
     * 单位
     */
    @JsonProperty("materialUnit")
    private String materialUnit;
    /**
     * 制造商
     */
    @JsonProperty("manager")
    private String manager;
    /**
     * 申请数量
     */
    @JsonProperty("applyCount")
    private String applyCount;
    /**
     * 申请价格
     */
    @JsonProperty("applyPrice")
    private String applyPrice;
    /**
     * 采购人
     */
    @JsonProperty("procureCreatorUserId")
    private String procureCreatorUserId;
    /**
     * 采购编号
     */
    @JsonProperty("procureCode")
    private String procureCode;
    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    /**
     * 申请税率
     */
    @JsonProperty("apply_tax_rate")
    private String applyTaxRate;
    /**
     * 关闭审批状态
     */
    @JsonProperty("closeFlowStatus")
    private String closeFlowStatus;
    /**
     * 收货计划主表主键
     */
    @JsonProperty("goodsId")
    private String goodsId;
}
