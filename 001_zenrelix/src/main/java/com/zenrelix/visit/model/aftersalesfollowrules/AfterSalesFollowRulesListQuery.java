/*
 * Filters a paged list of after-sales follow-up rules by rule type and current menu id.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Extends Pagination, so the query also carries whatever paging state that class defines.
 */
@Data
public class AfterSalesFollowRulesListQuery extends Pagination {
    /**
     * 规则类型
     **/
    private String rulesType;
    /**
     * 当前菜单id
     **/
    private String menuId;

}
