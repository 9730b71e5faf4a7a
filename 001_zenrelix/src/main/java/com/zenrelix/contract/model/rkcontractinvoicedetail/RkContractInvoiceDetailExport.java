/*
 * Export request for invoice detail rows, adding selected ids and an invoice id to the paging
 * fields from Pagination.
 */
package com.zenrelix.contract.model.rkcontractinvoicedetail;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractInvoiceDetailExport extends Pagination {
    /**
     * 勾选的id
     */
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * 发票id
     */
    private String invoiceId;
}
