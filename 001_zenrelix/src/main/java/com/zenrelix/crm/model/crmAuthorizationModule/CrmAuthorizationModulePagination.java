package com.zenrelix.crm.model.crmAuthorizationModule;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 授权模块
 */
@Data
public class CrmAuthorizationModulePagination extends Pagination {
    /**
     * 产品
     */
    private String productId;
    /**
     * 产品列表
     */
    private List<String> productList;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 编码
     */
    private String encode;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司id列表
     */
    private List<String> companyIdList;
    /**
     * 菜单id
     */
    private String menuId;
}
