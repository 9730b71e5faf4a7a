package com.zenrelix.crm.model.crmcustomercompanyrelation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 客户与公司关系
 */
@Data
public class CrmCustomerCompanyRelationPagination extends Pagination {
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 来源
     */
    private String source;
    /**
     * 菜单id
     */
    private String menuId;
}
