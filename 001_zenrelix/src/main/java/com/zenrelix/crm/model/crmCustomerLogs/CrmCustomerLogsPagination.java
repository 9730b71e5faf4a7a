package com.zenrelix.crm.model.crmCustomerLogs;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户日志
 */
@Data
public class CrmCustomerLogsPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 类型
     */
    private String type;
    /**
     * 菜单id
     */
    private String menuId;
}
