/*
 * Holds one row of an invoice spreadsheet, bound to columns by the EasyPoi @Excel header names.
 * The two date columns are parsed with the yyyy-MM-dd pattern, while quantities, prices, tax rate
 * and tax amounts stay as text, and only the invoice total is a BigDecimal. Because the 失败原因
 * column is also mapped, the same shape can describe a row that failed. Lombok @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkInvoiceManageImportVO {
    /**
     * 失败原因
     */
    @Excel(name = "失败原因")
    private String errMsg;
    /**
     * 登记日期
     */
    @Excel(name = "登记日期", format = "yyyy-MM-dd")
    private Date applyDate;

    /**
     * 票据号
     */
    @Excel(name = "票据号")
    private String billNumber;

    /**
     * 发票编码
     */
    @Excel(name = "发票编码")
    private String invoiceCode;

    /**
     * 采购合同编号
     */
    @Excel(name = "采购合同编号")
    private String procureCode;

    /**
     * 本次发票合计
     */
    @Excel(name = "本次发票合计")
    private BigDecimal invoiceAmount;

    /**
     * 发票类型
     */
    @Excel(name = "发票类型")
    private String invoiceTypeName;

    /**
     * 开票日期
     */
    @Excel(name = "开票日期", format = "yyyy-MM-dd")
    private Date invoiceDate;

    /**
     * 物料编码
     */
    @Excel(name = "物料编码")
    private String materialCode;

    /**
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
     * 单价(含税)
     */
    @Excel(name = "单价(含税)")
    private String unitPrice;

    /**
     * 税率
     */
    @Excel(name = "税率")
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
     * 已到货数量
     */
    @Excel(name = "已到货数量")
    private String harvestNumber;

    private List<String> errMsgList;

    /**
     * Also unmapped, so one instance can carry a nested list of rows of its own type.
     */
    private List<RkInvoiceManageImportVO> list;
}
