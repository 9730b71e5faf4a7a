/*
 * Holds the paging state inherited from Pagination plus invoice detail, tax, procurement, supplier
 * and invoice fields, all as nullable wrapper or reference types; Lombok @Data generates the
 * accessors.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * The generated equals and hashCode compare only the fields declared here, not inherited
 * Pagination state.
 */
@Data
public class RkProcureInvoiceDetailRelPagination extends Pagination {


    private String invoiceId;
    private String menuId;
    private String invoiceDetailName;
    private String specificationModel;
    private String unitMeasurement;
    private Integer number;
    private BigDecimal unitPrice;
    private BigDecimal totalUntax;
    private BigDecimal taxAmount;
    private BigDecimal totalPriceTax;

    private String invoiceTax;
    private String invoiceTaxName;

    private String procureCode;
    private String procureName;
    private String supplierName;

    private String invoiceCode;
    private String billNumber;

    private String searchType;

    /**
     * Holds several date strings rather than one value; no size or format is enforced here.
     */
    private List<String> invoiceDate;
}
