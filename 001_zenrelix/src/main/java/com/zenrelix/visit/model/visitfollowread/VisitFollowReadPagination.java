/*
 * Holds the same three filters as VisitFollowReadListQuery and also extends Pagination.
 */
package com.zenrelix.visit.model.visitfollowread;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok-generated equals and hashCode ignore fields inherited from Pagination.
 */
@Data
public class VisitFollowReadPagination extends Pagination {
    /**
     * 随访计划id
     */
    private String followUpId;
    /**
     * 成员id
     */
    private String creatorUserId;
    /**
     * 菜单id
     */
    private String menuId;
}
