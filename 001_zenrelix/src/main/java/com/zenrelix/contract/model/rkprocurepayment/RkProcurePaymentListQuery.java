/*
 * Paged list query that filters by payment code and menu id and extends Pagination.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkProcurePaymentListQuery extends Pagination {

    private String paymentCode;

    private String menuId;

}
