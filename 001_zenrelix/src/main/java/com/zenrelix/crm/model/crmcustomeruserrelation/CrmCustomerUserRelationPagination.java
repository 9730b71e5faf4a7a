package com.zenrelix.crm.model.crmcustomeruserrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户关注关系
 */
@Data
public class CrmCustomerUserRelationPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 菜单id
     */
    private String menuId;
}
