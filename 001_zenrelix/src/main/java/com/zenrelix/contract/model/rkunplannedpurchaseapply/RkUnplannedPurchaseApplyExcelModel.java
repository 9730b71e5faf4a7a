package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 无计划采购申请Excel模型
 */
@Data
public class RkUnplannedPurchaseApplyExcelModel {

    /**
     * 错误信息
     */
    @Excel(name = "失败原因")
    private String errMsg;

    /**
     * 物料名称
     */
    @Excel(name = "物料名称")
    private String materialName;

    /**
     * 物料编码
     */
    @Excel(name = "物料编码")
    private String materialCode;

    /**
     * 物料分类名称
     */
    @Excel(name = "物料分类")
    private String materialCategoryName;

    /**
     * 物料属性
     */
    @Excel(name = "物料属性")
    private String materialPropertyName;

    /**
     * 物料品牌
     */
    @Excel(name = "物料品牌")
    private String materialBrand;

    /**
     * 计量单位名称
     */
    @Excel(name = "计量单位")
    private String measureUnit;

    /**
     * 物料型号
     */
    @Excel(name = "物料型号")
    private String materialModel;

    /**
     * 详细描述
     */
    @Excel(name = "详细描述")
    private String description;

    /**
     * 申请数量
     */
    @Excel(name = "数量")
    private Double applyCount;

    /**
     * 到货地点
     */
    @Excel(name = "到货地点")
    private String arrivalLocation;

    /**
     * 到货日期
     */
    @Excel(name = "到货日期")
    private Date arrivalDate;

    /**
     * 到货联系人
     */
    @Excel(name = "到货联系人")
    private String arrivalContactPerson;

    /**
     * 到货联系人电话
     */
    @Excel(name = "到货联系人电话")
    private String arrivalContactTel;

    /**
     * 质保期
     */
    @Excel(name = "质保期（月）")
    private String warrantyPeriod;

    /**
     * 申请单价
     */
    @Excel(name = "单价（元）")
    private Double applyPrice;

    /**
     * 供应商名称
     */
    @Excel(name = "供应商名称")
    private String supplierName;

    /**
     * 供应商联系人
     */
    @Excel(name = "供应商联系人")
    private String supplierPerson;

    /**
     * 供应商联系电话
     */
    @Excel(name = "供应商联系电话")
    private String supplierTel;

    /**
     * 备注
     */
    @Excel(name = "备注")
    private String remarks;

    /**
     * 申购税率
     */
    @Excel(name = "税率（%）")
    private String applyTaxRate;

    /**
     * 采购员
     */
    @Excel(name = "采购员")
    private String applyBuyer;

    /**
     * 详细列表
     */
    private List<RkUnplannedPurchaseApplyListModel> list;

    /**
     * 创建时间
     */
    private String creatorTime;

    /**
     * 物料主键
     */
    @Excel(name = "物料id")
    private String materialId;

    /**
     * 错误信息列表
     */
    private List<String> errMsgList;
}
