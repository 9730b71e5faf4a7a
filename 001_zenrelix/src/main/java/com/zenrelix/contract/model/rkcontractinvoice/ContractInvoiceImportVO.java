/*
 * Maps one spreadsheet row of contract invoices through easypoi @Excel headers. All values are
 * Strings, so any cell text binds. contractId first receives the sheet's contract code. Fields
 * without @Excel (the tax split, the ids and the error lists) are not bound to columns.
 */
package com.zenrelix.contract.model.rkcontractinvoice;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

/**
 * 合同开票导入行
 */
@Data
public class ContractInvoiceImportVO {
    /**
     * Written under the failure-reason header so rejected rows can be reported back.
     */
    @Excel(name = "失败原因")
    private String errMsg;

    /**
     * 合同编号（导入后换为合同id）
     */
    @Excel(name = "*合同编号")
    private String contractId;

    /**
     * 发票号
     */
    @Excel(name = "*发票号")
    private String invoiceNumber;

    /**
     * 开票日期
     */
    @Excel(name = "开票日期")
    private String invoiceDate;

    /**
     * 开票人
     */
    @Excel(name = "*开票人")
    private String handledBy;

    /**
     * 发票类型
     */
    @Excel(name = "*发票类型")
    private String invoiceType;

    /**
     * 税率
     */
    @Excel(name = "税率")
    private String rate;

    /**
     * 发票金额
     */
    @Excel(name = "*发票金额（元）")
    private String invoiceAmount;

    /**
     * 不含税金额
     */
    private String amountExcludingTax;

    /**
     * 税额
     */
    private String taxAmount;

    /**
     * 备注
     */
    @Excel(name = "备注")
    private String description;

    private String customerId;

    private String agentId;

    private String companyId;

    /**
     * Several messages for the one row, with no column mapping.
     */
    private List<String> errMsgList;

    /**
     * Self-typed child rows, not mapped to a column.
     */
    private List<ContractInvoiceImportVO> list;
}
