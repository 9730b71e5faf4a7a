/*
 * Row model for procurement invoice detail spreadsheets handled by EasyPoi: each @Excel field
 * binds to the column whose header equals its name, and Lombok @Data supplies getters, setters,
 * equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Quantity, prices, tax rate and totals are all String, so cells are taken as text and any numeric
 * checking happens elsewhere; only the two Date fields are parsed, using the yyyy-MM-dd pattern.
 */
@Data
public class RkProcureInvoiceImportVO {

    /**
     * Bound to the failure-reason column like any other field, so it can be filled in and written
     * out with the row.
     */
    @Excel(name = "失败原因")
    private String errMsg;
    /**
     * 采购明细单据号
     */
    @Excel(name = "采购明细单据号")
    private String applyCode;/**
     * 货物或应税劳务、服务名称
     */
    @Excel(name = "货物或应税劳务、服务名称")
    private String invoiceDetailName;
    /**
     * 规格型号
     */
    @Excel(name = "规格型号")
    private String specificationModel;
    /**
     * 计量单位
     */
    @Excel(name = "计量单位")
    private String unitMeasurement;
    /**
     * 数量
     */
    @Excel(name = "数量")
    private String number;
    /**
     * 单价（含税）
     */
    @Excel(name = "单价（含税）")
    private String unitPrice;
    /**
     * 税率（%）
     */
    @Excel(name = "税率（%）")
    private String invoiceTax;
    /**
     * 未税合计
     */
    @Excel(name = "未税合计")
    private String totalUntax;
    /**
     * 税额
     */
    @Excel(name = "税额")
    private String taxAmount;
    /**
     * 价税合计
     */
    @Excel(name = "价税合计")
    private String totalPriceTax;
    /**
     * 票号
     */
    @Excel(name = "票号")
    private String billNumber;
    /**
     * 登记日期
     */
    @Excel(name = "登记日期", format = "yyyy-MM-dd")
    private Date applyDate;
    /**
     * 发票类型
     */
    @Excel(name = "发票类型")
    private String invoiceType;
    /**
     * 登记人
     */
    @Excel(name = "登记人")
    private String applyName;
    /**
     * 开票日期
     */
    @Excel(name = "开票日期", format = "yyyy-MM-dd")
    private Date invoiceDate;

    /**
     * Refers to the procurement detail by id, alongside the document number held in applyCode.
     */
    @Excel(name = "采购明细id")
    private String goodsId;


    private List<String> errMsgList;

    /**
     * Also unmapped; its element type is this class itself, so one instance can carry a collection
     * of rows.
     */
    private List<RkProcureInvoiceImportVO> list;

}
