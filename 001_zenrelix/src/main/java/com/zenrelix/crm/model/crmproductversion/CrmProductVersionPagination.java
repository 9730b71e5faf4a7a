package com.zenrelix.crm.model.crmproductversion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 产品版本
 */
@Data
public class CrmProductVersionPagination extends Pagination {
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品版本
     */
    private String productVersion;
    /**
     * 产品价格
     */
    private String productAmount;
    /**
     * 描述
     */
    private String description;
    /**
     * 菜单id
     */
    private String menuId;
}
