/*
 * Repeats the filter fields of RkReturnPlanFollowPagination and adds selectKey, json and dataType,
 * all carried with the paging state inherited from Pagination. The two classes share none of these
 * fields through inheritance, so a filter added to one is not present in the other unless it is
 * declared there too. menuId exists only in the other class.
 */
package com.zenrelix.contract.model.rkreturnplanfollow;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * As in the query model, Lombok's equals and hashCode compare only the fields declared in this
 * class, not the inherited paging ones.
 */
@Data
public class RkReturnPlanFollowPaginationExportModel extends Pagination {

    /**
     * 字段名称
     */
    private String selectKey;

    /**
    * json字符串
    */
    private String json;
    /**
    * 数据类型
    */
    private String dataType;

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

}
