/*
 * Row model for importing procurement invoice detail rows from a spreadsheet with easypoi: each
 * @Excel field binds to the column whose header equals its name, and Lombok @Data supplies
 * accessors.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkProcureInvoiceImportVO {

    @Excel(name = "失败原因")
    private String errMsg;
    @Excel(name = "采购明细单据号")
    private String applyCode;
    @Excel(name = "货物或应税劳务、服务名称")
    private String invoiceDetailName;
    @Excel(name = "规格型号")
    private String specificationModel;
    @Excel(name = "计量单位")
    private String unitMeasurement;
    /**
     * Quantity and every amount column are read as raw strings, so parsing and numeric checks fall
     * to whatever consumes the row.
     */
    @Excel(name = "数量")
    private String number;
    @Excel(name = "单价（含税）")
    private String unitPrice;
    @Excel(name = "税率（%）")
    private String invoiceTax;
    @Excel(name = "未税合计")
    private String totalUntax;
    @Excel(name = "税额")
    private String taxAmount;
    @Excel(name = "价税合计")
    private String totalPriceTax;
    @Excel(name = "票号")
    private String billNumber;
    @Excel(name = "登记日期",format = "yyyy-MM-dd")
    private Date applyDate;
    @Excel(name = "发票类型")
    private String invoiceType;
    @Excel(name = "登记人")
    private String applyName;
    @Excel(name = "开票日期",format = "yyyy-MM-dd")
    private Date invoiceDate;
    @Excel(name = "采购明细id")
    private String goodsId;



    private List<String> errMsgList;
    private List<RkProcureInvoiceImportVO> list;


}
