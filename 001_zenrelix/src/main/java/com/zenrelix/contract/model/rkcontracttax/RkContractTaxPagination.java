/*
 * Query parameters for paging contract tax lines, adding string filters to the inherited
 * Pagination fields, with accessors generated by Lombok @Data.
 */
package com.zenrelix.contract.model.rkcontracttax;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkContractTaxPagination extends Pagination {

    private String itemAmount;
    private String taxId;
    private String taxName;
    private String itemExcludingTax;
    private String itemTaxAmount;
    private String invoiceType;
    private String menuId;

}
