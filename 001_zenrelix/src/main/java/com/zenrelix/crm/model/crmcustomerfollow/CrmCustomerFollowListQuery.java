/*
 * Carries the filters for listing customer follow-up records, with paging inherited from
 * Pagination. Every filter, including the time fields, is held as a String.
 */
package com.zenrelix.crm.model.crmcustomerfollow;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields. The
 * generated equals and hashCode cover only the fields declared here, not the inherited paging
 * fields.
 */
@Data
public class CrmCustomerFollowListQuery extends Pagination {
    /**
     * 来源类型
     */
    private String sourceType;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 线索id
     */
    private String leadsId;
    /**
     * 销售机会id
     */
    private String salesId;
    /**
     * 跟进方式
     */
    private String followType;
    /**
     * 跟进内容
     */
    private String followContent;
    /**
     * 跟进人
     */
    private String followUser;
    /**
     * 跟进人联系方式
     */
    private String followTel;
    /**
     * 跟进人id
     */
    private String followUserId;
    /**
     * 跟进时间
     */
    private String followTime;
    /**
     * 创建人id
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private String creatorTime;
    /**
     * 修改人id
     */
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    private String lastModifyTime;
    /**
     * 关联菜单id
     */
    private String menuId;
}
