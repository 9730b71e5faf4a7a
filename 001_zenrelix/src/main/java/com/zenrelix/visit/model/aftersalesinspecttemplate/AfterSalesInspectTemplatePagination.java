/*
 * Paging query adding a menu id and a name filter to the inherited Pagination fields.
 */
package com.zenrelix.visit.model.aftersalesinspecttemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 售后模板表分页查询
 */
@Data
public class AfterSalesInspectTemplatePagination extends Pagination {
    private String menuId;

    private String name;
}
