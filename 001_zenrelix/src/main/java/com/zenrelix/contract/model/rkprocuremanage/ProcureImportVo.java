/*
 * Describes one spreadsheet row for the easypoi Excel library. Each @Excel field binds to the
 * column whose header matches its name, including a column for an error message, and Lombok @Data
 * supplies the accessors.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class ProcureImportVo {
    @Excel(name = "失败原因")
    private String errMsg;

    @Excel(name = "采购合同编号")
    private String procureCode;

    @Excel(name = "项目编号")
    private String projectCode;

    @Excel(name = "申请人")
    private String applyId;

    @Excel(name = "申请日期")
    private Date applyDate;

    @Excel(name = "采购合同名称")
    private String procureName;

    @Excel(name = "供应商名称")
    private String supplierName;

    @Excel(name = "供应商开户行")
    private String supplierBank;

    @Excel(name = "供应商卡号")
    private String supplierAccount;

    /**
     * This is held as text, so the cell value is kept as read, with no numeric conversion.
     */
    @Excel(name = "采购合同金额")
    private String procureAmount;

    @Excel(name = "发票类型")
    private String invoiceType;

    @Excel(name = "发票税率")
    private String invoiceTax;

    @Excel(name = "付款形式")
    private String paymentMethodType;

    @Excel(name = "盖章类型")
    private String stampType;

    @Excel(name = "质保期（月）")
    private String warranty;

    @Excel(name = "货期（天）")
    private String deliveryTime;

    @Excel(name = "管理分类")
    private String managerType;

    @Excel(name = "合同归档分类")
    private String fileClassification;

    private List<String> errMsgList;

    private List<ProcureImportVo> list;
}
