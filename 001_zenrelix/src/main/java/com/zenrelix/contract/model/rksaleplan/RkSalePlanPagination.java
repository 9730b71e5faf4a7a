/*
 * Query filters for listing sales plans, layered on the paging fields inherited from Pagination,
 * with accessors generated by Lombok @Data.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 销售计划
 */
@Data
public class RkSalePlanPagination extends Pagination {
    private String planYear;
    private String saleUserId;
    private String userDepartmentId;
    private String menuId;
    private String companyId;
    /**
     * Kept beside the single companyId; nothing in this class links the two values or checks that
     * they agree.
     */
    private List<String> companyIdList;
}
