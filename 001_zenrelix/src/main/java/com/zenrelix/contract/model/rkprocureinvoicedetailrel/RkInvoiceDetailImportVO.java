/*
 * One row of an invoice detail spreadsheet, bound to columns by EasyPOI's @Excel header names;
 * failed rows of this type are also returned through the failResult list of the import result.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

@Data
public class RkInvoiceDetailImportVO {

    /**失败原因**/
    @Excel(name = "失败原因")
    private String errMsg;
    /**采购明细单据号**/
    @Excel(name = "采购明细单据号")
    private String applyCode;

    /**货物或应税劳务、服务名称**/
    @Excel(name = "货物或应税劳务、服务名称")
    private String invoiceDetailName;

    /**规格型号**/
    @Excel(name = "规格型号")
    private String specificationModel;

    /**计量单位**/
    @Excel(name = "计量单位")
    private String unitMeasurement;

    /**数量**/
    @Excel(name = "数量")
    private String number;

    /**单价（含税）**/
    @Excel(name = "单价（含税）")
    private String unitPrice;

    /**税率（%）**/
    @Excel(name = "税率（%）")
    private String invoiceTax;

    /**未税合计**/
    @Excel(name = "未税合计")
    private String totalUntax;

    /**税额**/
    @Excel(name = "税额")
    private String taxAmount;

    /**价税合计**/
    @Excel(name = "价税合计")
    private String totalPriceTax;


    private List<String> errMsgList;

    /**
     * Rows of this same type are nested here; it is not bound to any spreadsheet column.
     */
    private List<RkInvoiceDetailImportVO> list;
}
