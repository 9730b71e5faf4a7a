/*
 * Filter criteria for listing follow-up evaluations, one optional string per field, with paging
 * settings inherited from Pagination.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok generates the accessors, and any criterion the caller never sets stays null.
 */
@Data
public class VisitFollowEvaluateListQuery extends Pagination {

    /**
     * 产品评价
     */
    private String productEvaluate;

    /**
     * 客户
     */
    private String customerId;
    /**
     * 巡店记录表ID
     */
    private String inspectId;

    /**
     * 客户回访记录表ID
     */
    private String followUpId;

    /**
     * 客户回访-电话回访记录表ID
     */
    private String telephoneFollowId;

    /**
     * 经销商
     */
    private String nickName;

    /**
     * 评价类型
     */
    private String evaluateType;

    /**
     * 功能id
     */
    private String menuId;
}
