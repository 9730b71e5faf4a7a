package com.zenrelix.crm.model.crmAuthorizationModule;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 授权模块 数据导出
 */
@Data
public class CrmAuthorizationModulePaginationExportModel extends Pagination {
    /**
     * 导出字段
     */
    private String selectKey;
    /**
     * 数据
     */
    private String json;
    /**
     * 导出类型
     */
    private String dataType;
    /**
     * 产品
     */
    private String productId;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 编码
     */
    private String encode;
    /**
     * 菜单id
     */
    private String menuId;
}
