/*
 * Extends the shared Pagination request with export options and three string filters (code,
 * supplier name and contact), so paging and export settings travel in one object.
 */
package com.zenrelix.crm.model.crmsupplier;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmSupplierPaginationExportModel extends Pagination {
    /**
    * 导出主键列表
    */
    private String selectKey;
    /**
    * 是否导出json表字段
    */
    private String json;
    /**
    * 表单类型
    */
    private String dataType;
    /**
     * 编号
     */
    private String code;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 联系人
     */
    private String supplierUserId;
}
