/*
 * A paging request inherited from Pagination, plus optional filter values; any field left unset
 * stays null.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkPaymentCheckRelationPagination extends Pagination {
    private String payId;
    private String procureCode;
    private String supplierName;
    private String[] actualPayDate;
    private String menuId;
}
