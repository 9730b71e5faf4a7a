/*
 * Extends Pagination with a select key, JSON text, data type and invoice id, with accessors
 * generated by Lombok @Data.
 */
package com.zenrelix.contract.model.rkprocureinvoicedetailrel;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcureInvoiceDetailRelPaginationExportModel extends Pagination {


    private String selectKey;
    private String json;
    private String dataType;


    private String invoiceId;


}
