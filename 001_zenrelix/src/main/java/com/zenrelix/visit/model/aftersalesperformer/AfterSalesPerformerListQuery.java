/*
 * Adds customer, creation-time and menu filters to the paging fields inherited from Pagination.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesPerformerListQuery extends Pagination {

    private String customerId;

    private List<String> creatorTime;

    private String menuId;

}
