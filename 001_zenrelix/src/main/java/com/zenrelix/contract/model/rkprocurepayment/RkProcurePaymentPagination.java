/*
 * Holds payment record fields alongside the paging state inherited from Pagination, with no logic
 * of its own. Lombok @Data generates the accessors, toString, equals and hashCode for every field
 * declared here. Amounts and ratios are BigDecimal, except paymentAmount and paymentAmountBig,
 * which are strings. payDate is a list of dates rather than a single date.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * With callSuper set to false, equals and hashCode compare only the fields declared in this class,
 * so two instances that differ only in inherited paging values count as equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class RkProcurePaymentPagination extends Pagination {
    /**
     * 付款编号
     */
    private String paymentCode;
    /**
     * Plain string identifiers with no label; the class neither checks nor links them, so any
     * value, null included, is kept as given.
     */
    private String menuId;
    private String companyId;
    private String salerId;
    private String payId;
    /**
     * 付款人
     */
    private String payName;
    /**
     * 付款时间
     */
    private List<java.util.Date> payDate;
    /**
     * 付款部门
     */
    private String payDepartment;
    /**
     * 付款部门
     */
    private String payDepartmentName;
    /**
     * 上层部门
     */
    private String payDepartmentOne;
    /**
     * 上层部门
     */
    private String payDepartmentOneName;
    /**
     * 所有部门
     */
    private String payDepartmentTree;
    /**
     * 所有部门名称
     */
    private String payDepartmentTreeName;

    /**
     * 上期收款情况说明
     */
    private String paymentIllustrate;
    /**
     * 付款金额
     */
    private String paymentAmount;
    /**
     * 付款金额大写
     */
    private String paymentAmountBig;
    /**
     * 付款比例
     */
    private BigDecimal paymentProportion;
    /**
     * 剩余付款金额
     */
    private BigDecimal residuePaymentAmount;
    /**
     * 已累计付款金额
     */
    private BigDecimal accumulatePaymentAmount;
    /**
     * 未付款金额
     */
    private BigDecimal notPaymentAmount;
    /**
     * 剩余付款比例
     */
    private BigDecimal residuePaymentPro;
    /**
     * 已累计付款比例
     */
    private BigDecimal accumulatePaymentPro;
    /**
     * 未付款比例
     */
    private BigDecimal notPaymentAmountPro;
    /**
     * 票据金额
     */
    private BigDecimal invoiceAmount;
    /**
     * 已累计票据金额
     */
    private BigDecimal accumulateInvoiceAmount;
    /**
     * 未收票金额
     */
    private BigDecimal notInvoiceAmount;
    /**
     * 票据金额比例
     */
    private BigDecimal invoiceAmountPro;
    /**
     * 已累计票据比例
     */
    private BigDecimal accumulateInvoicePro;
    /**
     * 未收票比例
     */
    private BigDecimal notInvoicePro;
    /**
     * 质保金金额
     */
    private BigDecimal checkAmount;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    private java.util.Date lastModifyTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private java.util.Date creatorTime;
    /**
     * 有效标志
     */
    private String enableMark;
    /**
     * Like the identifiers above, these carry no label and are stored as plain strings without
     * checks.
     */
    private String userId;
    private String source;
    private String procureName;
    private String procureCode;
    /**
     * Holds whole procurement contract entities rather than their identifiers. Lombok's setter and
     * getter pass the list reference itself, so changes made through it are seen by every holder.
     */
    private List<RkContractProcureEntity> procureInfoList;
}
