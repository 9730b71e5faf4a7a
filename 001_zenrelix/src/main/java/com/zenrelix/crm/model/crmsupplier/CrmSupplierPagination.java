package com.zenrelix.crm.model.crmsupplier;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 供应商管理
 */
@Data
public class CrmSupplierPagination extends Pagination {
    /**
     * 编码
     */
    private String code;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 供应商联系人
     */
    private String supplierUserId;
    /**
     * 菜单id
     */
    private String menuId;
}
