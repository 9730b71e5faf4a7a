/*
 * Paged export request carrying column selection, selected items and data type as plain strings,
 * plus plan and member filters but no menu id.
 */
package com.zenrelix.visit.model.visitfollowread;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok-generated equals and hashCode ignore fields inherited from Pagination.
 */
@Data
public class VisitFollowReadPaginationExportModel extends Pagination {
    /**
     * 选择列
     */
    private String selectKey;
    /**
     * 选中项
     */
    private String json;
    /**
     * 导出数据类型
     */
    private String dataType;
    /**
     * 随访计划id
     */
    private String followUpId;
    /**
     * 成员id
     */
    private String creatorUserId;
}
