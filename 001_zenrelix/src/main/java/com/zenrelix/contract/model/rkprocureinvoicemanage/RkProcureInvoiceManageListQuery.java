/*
 * Carries the filter values for a paged list of procurement invoices, inheriting its paging fields
 * from Pagination.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, equals, hashCode and toString; with the default callSuper=false,
 * equals and hashCode ignore the inherited Pagination fields.
 */
@Data
public class RkProcureInvoiceManageListQuery extends Pagination {
    /**
     * 申请时间
     */
    private List<String> applyDate;
    /*
    发票编号
     */
    private String invoiceCode;
    /**
     * 开票日期
     */
    private List<String> invoiceDate;
    /**
     * 入库单编号
     */
    private String procureCode;
    /**
     * 入库单名称
     */
    private String procureName;
    /**
     * 供应商
     */
    private String supplierName;
    /*
    合同编号
     */
    private String contractCode;
    /**
     * ID
     */
    private String menuId;
}
