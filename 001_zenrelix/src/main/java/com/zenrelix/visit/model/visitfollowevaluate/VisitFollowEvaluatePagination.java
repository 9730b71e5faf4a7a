/*
 * Query parameters for paging through follow-up evaluations: the inherited Pagination fields plus
 * optional filters and a menu key.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok builds equals and hashCode from the fields declared here only, not from the inherited
 * Pagination fields.
 */
@Data
public class VisitFollowEvaluatePagination extends Pagination {

    /**
     * 产品评价;
     */
    private String productEvaluate;
    /**
     * 客户id;
     */
    private String customerId;
    /**
     * 回访配置id;
     */
    private String inspectId;
    /**
     * 跟进回访id;
     */
    private String followUpId;
    /**
     * 电话跟进id;
     */
    private String telephoneFollowId;
    /**
     * 客户昵称;
     */
    private String nickName;
    /**
     * 发送类型;
     */
    private String evaluateType;

    /**
     * 功能主键
     */
    private String menuId;
}
