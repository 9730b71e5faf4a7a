/*
 * Has the same filter fields as the list query type on top of the inherited Pagination fields. The
 * two are separate classes, so one cannot be passed where the other is expected.
 */
package com.zenrelix.contract.model.rkreturnplanmark;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class RkReturnPlanMarkPagination extends Pagination {

    /**
     * 标记
     */
    private String mark;
    /**
     * 计划月份
     */
    private String estimatedMonth;
    /**
     * 备注
     */
    private String description;
    /**
     * 计划id
     */
    private String planId;

    /**
     * 菜单ID
     */
    private String menuId;

}
