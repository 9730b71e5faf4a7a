/*
 * Carries the filters for a paged sales plan list request; paging fields come from Pagination, and
 * several plan years may be given at once.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkSalePlanListQuery extends Pagination {

    /**
     * 年份
     */
    private List<String> planYear;

    /**
     * 销售负责人
     */
    private String saleUserId;

    /**
     * 所属部门
     */
    private String userDepartmentId;

    /**
     * 当前菜单id
     */
    private String menuId;
}
