/*
 * List query that adds saler, description, plan and menu filter fields to the paging fields
 * inherited from Pagination.
 */
package com.zenrelix.contract.model.rkreturnplansaler;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Generated equals and hashCode compare only the fields declared here, not those inherited from
 * Pagination.
 */
@Data
public class RkReturnPlanSalerListQuery extends Pagination {
    /** 客户所属业务员工号 */
    private String salerId;
    /** 描述 */
    private String description;
    /** 回款计划ID */
    private String planId;
    /** 菜单ID */
    private String menuId;


}
