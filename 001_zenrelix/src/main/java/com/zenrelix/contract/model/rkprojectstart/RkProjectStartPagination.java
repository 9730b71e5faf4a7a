package com.zenrelix.contract.model.rkprojectstart;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 项目开工申请 分页查询
 */
@Data
public class RkProjectStartPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 施工地点
     */
    private String constructionLocation;

    /**
     * 开工日期
     */
    private List<String> startDate;

    /**
     * 预计完工日期
     */
    private List<String> expectedCompletionDate;

    /**
     * 描述
     */
    private String description;

    /**
     * 菜单id
     */
    private String menuId;
}
