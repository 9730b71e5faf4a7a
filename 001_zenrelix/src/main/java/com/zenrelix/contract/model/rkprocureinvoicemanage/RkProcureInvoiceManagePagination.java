/*
 * Carries the filter criteria and paging settings for a procurement-invoice query, inheriting the
 * paging fields from Pagination. Most criteria are plain strings or numbers. Applicant,
 * department, tax rate, type and pattern each pair an identifier with a display-name field. It
 * also holds audit fields and a list of invoice detail rows.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, toString, equals and hashCode. By default equals and hashCode
 * leave out the fields inherited from Pagination.
 */
@Data
public class RkProcureInvoiceManagePagination extends Pagination {
    /**
     * 申请日期
     */
    private List<String> applyDate;
    /**
     * 票据编号
     */
    private String invoiceCode;
    /**
     * 开票日期
     */
    private List<String> invoiceDate;
    /**
     * 菜单id
     */
    private String menuId;
    /**
     * 厂区
     */
    private String companyId;

    /**
     * 申请人
     */
    private String applyId;
    private String applyName;
    /**
     * 申请部门
     */
    private String applyDepartment;
    private String applyDepartmentName;
    private String applyDepartmentOne;
    private String applyDepartmentOneName;
    /**
     * Held as a list, unlike the other department fields, while its matching name stays a single
     * string.
     */
    private List<String> applyDepartmentTree;
    private String applyDepartmentTreeName;
    /**
     * 开票金额
     */
    private BigDecimal invoiceAmount;
    /**
     * 开票税率
     */
    private String invoiceTax;
    private String invoiceTaxName;
    /**
     * 发票状态
     */
    private String invoiceStatus;
    /**
     * 发票类型
     */
    private String invoiceType;
    private String invoiceTypeName;
    /**
     * 发票格式
     */
    private String invoicePattern;
    private String invoicePatternName;
    private String lastModifyUserId;
    /**
     * Stored as Long rather than as a date type; the time unit is not fixed here.
     */
    private Long lastModifyTime;
    private String creatorUserId;
    private Long creatorTime;
    private String enableMark;
    private String userId;

    /**
     * 采购申请单编号
     */
    private String billNumber;
    /**
     * 采购申请单id
     */
    private String procureCode;
    /**
     * 部门
     */
    private String organizeId;
    /**
     * 项目名称
     */
    private String procureName;
    /**
     * 供应商
     */
    private String supplierName;
    /**
     * 合同编号
     */
    private String contractCode;
    /**
     * 项目编号
     */
    private String projectCode;

    /**
     * 明细集合
     */
    private List<RkProcureInvoiceDetailRelEntity> invoiceDetailList;
}
