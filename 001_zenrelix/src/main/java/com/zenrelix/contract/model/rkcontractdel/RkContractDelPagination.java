/*
 * Paged query with customer and menu filters.
 */
package com.zenrelix.contract.model.rkcontractdel;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class RkContractDelPagination extends Pagination {
    /**
     * Customer id filter.
     */
    private String customerId;

    /**
     * Menu identifier.
     */
    private String menuId;
}
