/*
 * Holds string filter fields for project trend records on top of the paging parameters inherited
 * from Pagination.
 */
package com.zenrelix.contract.model.rkprojecttrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode cover only the fields declared here, not the inherited
 * paging ones.
 */
@Data
public class RkProjectTrendsListQuery extends Pagination {


    /**
     * 合同ID
     */
    private String contractId;

    /**
     * 项目ID
     */
    private String projectId;

    /**
     * 描述
     */
    private String description;

    /**
     * 创建人员ID
     */
    private String creatorUserId;

    /**
     * 客户ID
     */
    private String customerId;

    /**
     * 节点
     */
    private String nodeType;

    /**
     * 执行人员
     */
    private String executorUser;

    /**
     * 当前节点详情描述
     */
    private String nodeDesc;

    private String menuId;
}
