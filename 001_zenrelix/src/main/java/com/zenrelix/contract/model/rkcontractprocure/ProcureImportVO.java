/*
 * Maps one spreadsheet row of procurement-contract data onto fields by column header through
 * EasyPOI, with Lombok generating accessors, equals and toString.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class ProcureImportVO {

    /**
     * Bound to the column headed "failure reason", so its text appears as a column in any sheet
     * built from these rows.
     */
    @Excel(name = "失败原因")
    private String errMsg;

    @Excel(name = "采购合同编号")
    private String procureCode;

    @Excel(name = "销售合同号")
    private String contractCode;

    /**
     * Dates in this column go through the yyyy-MM-dd pattern.
     */
    @Excel(name = "申请日期", format = "yyyy-MM-dd")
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
     * Kept as text, so the cell is not checked as a number here.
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

    @Excel(name = "质保期")
    private String warranty;

    @Excel(name = "货期")
    private String deliveryTime;

    @Excel(name = "管理类型")
    private String managerType;

    private List<String> errMsgList;

    /**
     * Also has no column.
     */
    private List<ProcureImportVO> list;
}
