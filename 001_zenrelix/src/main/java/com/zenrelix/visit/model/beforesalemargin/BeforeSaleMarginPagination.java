/*
 * Query filters for a paged margin list, added to the paging fields inherited from Pagination;
 * Lombok generates their accessors.
 */
package com.zenrelix.visit.model.beforesalemargin;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class BeforeSaleMarginPagination  extends Pagination {
    private String associationBidId;
    /**
     * Takes a list of strings, unlike the single-valued filters beside it.
     */
    private List<String> returnPaymentPlanTime;
    private String returnPaymentType;
    private String recoverMargin;
    private String menuId;
    private String customerId;
    private String companyId;
    private String bidHead;
}
