/*
 * Holds the request for exporting relations: the Pagination fields, three free-form strings, and
 * the same column filters as the list query, but without menuId.
 */
package com.zenrelix.crm.model.crmcustomeropportunityrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * As in the list query, the equals and hashCode from Lombok ignore the inherited paging fields.
 */
@Data
public class CrmCustomerOpportunityRelationPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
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
}
