/*
 * Carries the filters for listing follow-up records of a payment-collection plan, and inherits
 * paging settings from Pagination. againDate and creatorTime take lists of strings, unlike the
 * single values in the follow-up view object.
 */
package com.zenrelix.contract.model.rkreturnplanfollow;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 回款计划跟进
 *
 */
@Data
public class RkReturnPlanFollowListQuery extends Pagination {

    /**计划id**/
    private String planId;
    /**拜访人**/
    private String contactsId;
    /**拜访人**/
    private String contactsName;
    /**拜访人部门**/
    private String contactsDept;
    /**拜访人电话**/
    private String contactsPhone;
    /**催款金额**/
    private String collectionAmount;
    /**计划催款项目**/
    private String product;
    /**沟通情况**/
    private String communication;
    /**注意事项**/
    private String precautions;
    /**再次拜访时间**/
    private List<String> againDate;
    /**预计回款月份**/
    private String estimatedMonth;
    /**是否已收款**/
    private Integer isReceive;
    /**是否在协议内**/
    private Integer isAgreement;

    /**
     * 创建者
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private List<String> creatorTime;

    /**
     * Unlike the other filters, menuId has no matching field in the follow-up view object.
     */
    private String menuId;


}
