/*
 * Holds criteria for listing procurement invoices. It adds invoice, applicant, department,
 * company, supplier and audit fields to the paging settings it inherits from Pagination. Lombok's
 * @Data generates the accessors, and any field that is never set stays null.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class RkProcureInvoicePagination extends Pagination {

    /**
     * Typed as a list of strings rather than a single value, like invoiceDate, companyIdList and
     * applyDepartmentTree, so one criterion can hold several entries.
     */
    private List<String> applyDate;

    private String invoiceCode;

    private List<String> invoiceDate;

    private List<String> companyIdList;

    private String menuId;

    private String companyId;

    private String applyId;

    private String applyName;

    private String applyDepartment;

    private String applyDepartmentName;

    private String applyDepartmentOne;

    private String applyDepartmentOneName;

    private List<String> applyDepartmentTree;

    private String applyDepartmentTreeName;

    private BigDecimal invoiceAmount;

    private String invoiceTax;

    private String invoiceTaxName;

    private String invoiceStatus;

    private String invoiceType;

    private String invoiceTypeName;

    private String invoicePattern;

    private String invoicePatternName;

    private String lastModifyUserId;

    private Long lastModifyTime;

    private String creatorUserId;

    private Long creatorTime;

    private String enableMark;

    private String userId;

    private String billNumber;

    private String procureCode;

    private String organizeId;

    private String procureName;

    private String supplierName;

    private String projectCode;

    /**
     * The only field typed by an entity class, carrying invoice detail relation rows alongside the
     * scalar criteria.
     */
    private List<RkProcureInvoiceDetailRelEntity> invoiceDetailList;
}
