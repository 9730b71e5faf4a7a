/*
 * A paging request extended with export settings and a payment id, all plain strings that default
 * to null.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkPaymentCheckRelationPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String payId;
}
