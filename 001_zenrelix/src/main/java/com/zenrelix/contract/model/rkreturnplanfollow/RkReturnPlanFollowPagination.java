/*
 * Holds the filter values for a paged query, alongside whatever paging state the Pagination parent
 * keeps. againDate and creatorTime are lists of strings rather than single values. The two flags,
 * isReceive and isAgreement, are Integer rather than int, so they can be left null.
 */
package com.zenrelix.contract.model.rkreturnplanfollow;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, toString and equals/hashCode from the fields declared here;
 * by default equals and hashCode leave out fields inherited from Pagination.
 */
@Data
public class RkReturnPlanFollowPagination extends Pagination {

    /**
     * 回款计划
     */
    private String planId;

    /**
     * 客户联系人
     */
    private String contactsId;

    /**
     * 联系人姓名
     */
    private String contactsName;

    /**
     * 联系人部门
     */
    private String contactsDept;

    /**
     * 联系人电话
     */
    private String contactsPhone;

    /**
     * 报账回款额
     */
    private String collectionAmount;

    /**
     * 客户产品
     */
    private String product;

    /**
     * 是否拜访
     */
    private String communication;

    /**
     * 注意事项
     */
    private String precautions;

    /**
     * 下次联系时间
     */
    private List<String> againDate;

    /**
     * 预计回款月
     */
    private String estimatedMonth;

    /**
     * 是否达成回款
     */
    private Integer isReceive;

    /**
     * 是否同意提前回款
     */
    private Integer isAgreement;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 菜单id
     */
    private String menuId;

}
