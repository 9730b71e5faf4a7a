/*
 * Filter fields for a paged procurement invoice list query; paging parameters come from the
 * inherited Pagination class, and Lombok @Data generates accessors.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProcureInvoiceListQuery extends Pagination {

    private List<String> applyDate;

    private String invoiceCode;

    private List<String> invoiceDate;

    private String procureCode;

    private String procureName;

    private String supplierName;

    private String contractCode;

    private String menuId;


}
