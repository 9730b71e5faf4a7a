/*
 * Carries the filter values for a paginated query over procurement change records, and extends
 * Pagination so the paging parameters it inherits travel in the same object. Most fields come in
 * pairs: an unprefixed original value and a c-prefixed current value, covering name, supplier,
 * bank, amount, invoice, payment, warranty, delivery and stamp details. Alongside these sit the
 * applicant and change-department details with their department tree lists, and audit columns such
 * as creator, last modifier and enable mark. The class has no logic of its own; callers fill in
 * the fields they need through the accessors Lombok generates.
 */
package com.zenrelix.contract.model.rkprocurechange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureChangePagination extends Pagination {
    /**
     * 变更编码
     */
    private String changeCode;
    /**
     * 变更时间
     */
    private List<String> changeDate;
    /**
     * 原-采购编码
     */
    private String procureCode;
    /**
     * 原-采购单名称
     */
    private String procureName;
    /**
     * 现-采购单名称
     */
    private String cProcureName;
    /**
     * 现-采购方
     */
    private String cSupplierId;
    /**
     * 采购主体
     */
    private String companyId;
    /**
     * 销售人员
     */
    private String salesPerson;
    /**
     * 变更部门
     */
    private String changeDepartment;
    /**
     * 变更部门名称
     */
    private String changeDepartmentName;
    /**
     * 变更部门一级
     */
    private String changeDepartmentOne;
    /**
     * 变更部门一级名称
     */
    private String changeDepartmentOneName;
    /**
     * 变更部门树层级
     */
    private List<String> changeDepartmentTree;
    /**
     * 变更部门树层级名称
     */
    private String changeDepartmentTreeName;
    /**
     * 申请时间
     */
    private Date applyDate;
    /**
     * 申请人
     */
    private String applyId;
    /**
     * 申请人姓名
     */
    private String applyName;
    /**
     * 归属部门
     */
    private String applyDepartment;
    /**
     * 归属部门名称
     */
    private String applyDepartmentName;
    /**
     * 部门一级
     */
    private String applyDepartmentOne;
    /**
     * 部门一级名称
     */
    private String applyDepartmentOneName;
    /**
     * 部门树层级
     */
    private List<String> applyDepartmentTree;
    /**
     * 部门树层级名称
     */
    private String applyDepartmentTreeName;
    /**
     * 现-采购方名称
     */
    private String cSupplierName;
    /**
     * 现-开户银行
     */
    private String cSupplierBank;
    /**
     * 现-开户银行账号
     */
    private String cSupplierAccount;
    /**
     * 采购方
     */
    private String supplierId;
    /**
     * 采购方名称
     */
    private String supplierName;
    /**
     * 开户银行
     */
    private String supplierBank;
    /**
     * 开户银行账号
     */
    private String supplierAccount;
    /**
     * 原-采购(整单)金额
     */
    private BigDecimal procureAmount;
    /**
     * 原-采购(整单)金额大写
     */
    private String procureAmountBig;
    /**
     * 现-采购(整单)金额
     */
    private BigDecimal cProcureAmount;
    /**
     * 现-采购(整单)金额大写
     */
    private String cProcureAmountBig;
    /**
     * 原-发票类型
     */
    private String invoiceType;
    /**
     * 原-发票类型名称
     */
    private String invoiceTypeName;
    /**
     * 现-发票类型
     */
    private String cInvoiceType;
    /**
     * 现-发票类型名称
     */
    private String cInvoiceTypeName;
    /**
     * 原-发票税率
     */
    private String invoiceTax;
    /**
     * 原-发票税率名称
     */
    private String invoiceTaxName;
    /**
     * 现-发票税率
     */
    private String cInvoiceTax;
    /**
     * 现-发票税率名称
     */
    private String cInvoiceTaxName;
    /**
     * 原-付款方式
     */
    private String paymentJson;
    /**
     * 原-付款描述
     */
    private String paymentDescription;
    /**
     * 原-付款方式
     */
    private String paymentMethod;
    /**
     * 原-付款方式名称
     */
    private String paymentMethodType;
    /**
     * 现-付款方式
     */
    private String cPaymentJson;
    /**
     * 现-付款描述
     */
    private String cPaymentDescription;
    /**
     * 现-付款方式
     */
    private String cPaymentMethod;
    /**
     * 现-付款方式名称
     */
    private String cPaymentMethodType;
    /**
     * 原-质保期
     */
    private Integer warranty;
    /**
     * 现-质保期
     */
    private Integer cWarranty;
    /**
     * 原-交货期
     */
    private Integer deliveryTime;
    /**
     * 现-交货期
     */
    private Integer cDeliveryTime;
    /**
     * 原-印章类型
     */
    private String stampType;
    /**
     * 原-印章类型名称
     */
    private String stampTypeName;
    /**
     * 现-印章类型名称
     */
    private String cStampTypeName;
    /**
     * 原-签订归档时间
     */
    private Date archiveTime;
    /**
     * 变更后未付金额
     */
    private BigDecimal notPaymentAmount;
    /**
     * 变更前累计已付金额
     */
    private BigDecimal accumulatePaymentAmount;
    /**
     * Holds editNewForm as a plain String. Nothing in this class reads, checks or converts it, so
     * whatever is set through setEditNewForm comes back unchanged from getEditNewForm, including
     * null.
     */
    private String editNewForm;
    /**
     * 最后修改用户
     */
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 有效标志
     */
    private String enableMark;
    /**
     * 主菜单ID
     */
    private String menuId;
    /**
     * 当前登录用户
     */
    private String userId;
}
