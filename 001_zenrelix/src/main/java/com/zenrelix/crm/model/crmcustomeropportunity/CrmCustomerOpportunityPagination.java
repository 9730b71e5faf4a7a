/*
 * Carries the filter criteria for a paged customer-opportunity query on top of what the
 * `Pagination` base holds. Some criteria come as a single String and others as a `List<String>`,
 * such as `idList`, `enabledMarkList` and `creatorTime`, so one request can give several values
 * for a field.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok's generated equals and hashCode use only the fields declared here by default, not those
 * inherited from `Pagination`, so two instances on different pages can compare equal.
 */
@Data
public class CrmCustomerOpportunityPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 建议id
     */
    private String customerOppoId;
    /**
     * idlist
     */
    private List<String> idList;
    /**
     * 描述
     */
    private String description;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * enabledMarkList
     */
    private List<String> enabledMarkList;
    /**
     * 帮助
     */
    private String help;
    /**
     * 帮助范围
     */
    private String helpScopt;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
    /**
     * 修改日期
     */
    private String lastModifyTime;
    /**
     * 菜单id
     */
    private String menuId;
    /**
     * 所属用户id
     */
    private String affiliatedUserId;
    /**
     * 切换类型
     */
    private String switchType;
    /**
     * 是否创建
     */
    private String whetherCreate;
    /**
     * 是否有效
     */
    private List<String> whetherEnableMark;
    /**
     * 商品类别id
     */
    private List<String> productCategoryId;
    /**
     * idListByRole
     */
    private List<String> idListByRole;


    /**
     * These fields carry no Jackson annotations, so they bind by their field names.
     */
    private String companyId;
    private List<String> companyIdList;
    private List<String> customerAddress;
    private String customerGrade;
    private String creatorUser;
    private String verifyPerson;
    private String source;
}
