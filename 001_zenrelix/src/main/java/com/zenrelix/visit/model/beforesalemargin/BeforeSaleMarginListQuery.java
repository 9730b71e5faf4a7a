/*
 * Filter parameters for listing margin records, with paging fields inherited from Pagination.
 */
package com.zenrelix.visit.model.beforesalemargin;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 保证金列表查询参数
 */
@Data
public class BeforeSaleMarginListQuery extends Pagination {
    private String associationBidId;
    /**
     * This filter is a list of strings, not the single Long the record holds.
     */
    private List<String> returnPaymentPlanTime;
    private String returnPaymentType;
    private String recoverMargin;

    private String menuId;
}
