package com.zenrelix.supplier.model.supplier;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 列表查询输入参数
 */
@Data
public class SupplierPaginationExportModel extends Pagination {
    /**
     * 勾选数据主键集合
     */
    private String selectKey;
    /**
     * 当前页数据
     */
    private String json;
    /**
     * 数据类型 1-当前页 2-选中数据 3-按搜索走 4-全部数据
     */
    private String dataType;
    /**
     * 供应商级别
     */
    private String supplierLevel;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 审核结果
     */
    private String supplierState;
    /**
     * 状态
     */
    private String supplierUseState;
}
