/*
 * Adds seven String filters to the inherited Pagination fields. Lombok's equals and hashCode cover
 * only these seven.
 */
package com.zenrelix.contract.model.rkprojectplantemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 分页查询
 */
@Data
public class RkProjectPlanTemplatePagination extends Pagination {
    private String companyId;

    private String dataType;

    private String menuId;

    private String name;

    private String selectKey;

    private String trialScope;

    private String type;
}
