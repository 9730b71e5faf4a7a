/*
 * Query filter for listing these relations: adds payId and menuId to the paging fields inherited
 * from Pagination.
 */
package com.zenrelix.contract.model.rkpaymentcheckrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkPaymentCheckRelationListQuery extends Pagination {

    private String payId;

    private String menuId;
}
