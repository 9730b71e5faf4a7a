/*
 * Holds filters for the procurement list: name, code, supplier and menu, plus paging inherited
 * from Pagination.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 采购管理列表查询参数
 */
@Data
public class RkProcureManageListQuery extends Pagination {
    private String procureName;
    private String procureCode;
    private String supplierName;
    private String menuId;
}
