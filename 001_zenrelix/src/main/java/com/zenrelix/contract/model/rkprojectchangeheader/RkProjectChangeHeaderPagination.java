/*
 * Holds the same filter fields as the list query, together with the paging fields inherited from
 * Pagination.
 */
package com.zenrelix.contract.model.rkprojectchangeheader;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * approvedTime holds several strings rather than one value, and menuId travels alongside the
 * filter fields.
 */
@Data
public class RkProjectChangeHeaderPagination extends Pagination {

    /**
     * 项目ID
     */
    private String projectId;
    /**
     * 原项目经理
     */
    private String oldProjectHeader;
    /**
     * 现项目经理
     */
    private String newProjectHeader;
    /**
     * 变更原因
     */
    private String changeReason;
    /**
     * 批准时间
     */
    private List<String> approvedTime;
    /**
     * 菜单主键
     */
    private String menuId;

}
