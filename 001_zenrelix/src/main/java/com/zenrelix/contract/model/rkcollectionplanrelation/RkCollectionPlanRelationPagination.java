/*
 * Query model for paging the links between collection records and return plans, with paging
 * inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcollectionplanrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 到款记录与回款计划关联 分页查询
 */
@Data
public class RkCollectionPlanRelationPagination extends Pagination {
    /**
     * 到款记录id
     */
    private String collectionId;

    /**
     * 回款计划id
     */
    private String planId;

    /**
     * 核销金额
     */
    private String amount;

    /**
     * 比例
     */
    private String rate;

    /**
     * Menu identifier carried with the query. Note that amount and rate above are Strings here but
     * BigDecimal in the create and update forms.
     */
    private String menuId;
}
