/*
 * Holds the query for a paged list of relations: the paging fields from Pagination, plus an
 * optional string filter for each relation column and a menu id.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCustomerOpportunityRelationPagination extends Pagination {
    /**
     * 客户商机id
     */
    private String customerOpportunityId;

    /**
     * 产品分类
     */
    private String productCategoryId;

    /**
     * 需求描述
     */
    private String description;

    /**
     * 有效标志
     */
    private String enabledMark;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private String creatorTime;

    /**
     * 菜单id
     */
    private String menuId;
}
