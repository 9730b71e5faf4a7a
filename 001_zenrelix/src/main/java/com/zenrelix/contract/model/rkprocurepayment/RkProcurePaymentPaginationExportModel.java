/*
 * Holds the parameters of a procurement payment export request: a selection key, a JSON array
 * string and a data type, plus payment, contract, supplier and procurement fields, all stored as
 * strings on top of what it inherits from Pagination. It carries no logic of its own.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcurePaymentPaginationExportModel  extends Pagination {
    /**
     * 勾选类型
     */
    private String selectKey;
    /**
     * JSON数组
     */
    private String json;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 付款编码
     */
    private String paymentCode;
    /**
     * 合同金额
     */
    private String contractAmount;
    /**
     * 代理人
     */
    private String agentName;
    /**
     * 发票金额
     */
    private String invoiceAmount;
    /**
     * 应付款剩余金额
     */
    private String residuePaymentAmount;
    /**
     * 未付款金额
     */
    private String notPaymentAmount;
    /**
     * 付款比例
     */
    private String paymentProportion;
    /**
     * 本次付款金额
     */
    private String paymentAmount;
    /**
     * 采购日期
     */
    private String procureDate;
    /**
     * 累计发票金额
     */
    private String accumulateInvoiceAmount;
    /**
     * 累计付款金额
     */
    private String accumulatePaymentAmount;
    /**
     * 合同名称
     */
    private String contractName;
    /**
     * 合同编号
     */
    private String contractCode;
    /**
     * 申请日期
     */
    private String applyDate;
    /**
     * 申请人员
     */
    private String applyId;
    /**
     * 采购金额
     */
    private String procureAmount;
    /**
     * 供应商账户
     */
    private String supplierAccount;
    /**
     * 供应商开户行
     */
    private String supplierBank;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 采购编码
     */
    private String procureCode;
    /**
     * 采购名称
     */
    private String procureName;
}
