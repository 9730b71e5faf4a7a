package com.zenrelix.crm.model.crmcustomermy;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 我的客户
 */
@Data
public class CrmCustomerMyPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 客户类型
     */
    private String customerType;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 菜单id
     */
    private String menuId;
}
