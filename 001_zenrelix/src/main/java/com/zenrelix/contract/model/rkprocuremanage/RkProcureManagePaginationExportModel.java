/*
 * Carries an export request for the procurement list. It combines Pagination paging with the
 * chosen title columns in selectKey, a json string, and filters that mirror the procurement
 * fields. The purchase amount is kept as a String, while the two accumulated amounts are
 * BigDecimal. The application date is a list of Date values rather than a single date.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 采购管理列表查询参数导出模型
 */
@Data
public class RkProcureManagePaginationExportModel extends Pagination {
    /** 导出标题字段  **/
    private String selectKey;
    /** json **/
    private String json;
    private String dataType;
    /** 0-待办列表，1-已办列表 */
    private String menuId;

    /** 采购名称 */
    private String procureName;

    /** 采购编号 */
    private String procureCode;

    /** 采购状态(枚举数据字典) */
    private String procureStatus;

    /** 合同编号 */
    private String contractCode;

    /** 关联项目 */
    private String projectCode;

    /** 供应商名称 */
    private String supplierName;

    /** 供应商银行 */
    private String supplierBank;

    /** 供应商银行账户 */
    private String supplierAccount;

    /** 采购金额 */
    private String procureAmount;

    /** 发起人 */
    private String applyId;

    /** 申请日期 */
    private List<Date> applyDate;

    /** 质保期（月） */
    private Integer warranty;

    /** 交付时间（天） */
    private Integer deliveryTime;

    /** 付款累计金额 */
    private BigDecimal accumulatePaymentAmount;

    /** 累计收票金额 */
    private BigDecimal accumulateInvoiceAmount;

}
