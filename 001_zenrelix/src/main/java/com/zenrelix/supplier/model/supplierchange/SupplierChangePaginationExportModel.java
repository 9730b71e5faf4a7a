/*
 * Export request for supplier change lists: the inherited paging plus a selection key, a data
 * type, a supplier-name filter and the list data as one JSON string. All four fields stay raw
 * strings, so decoding the JSON and interpreting the type are left to the caller.
 */
package com.zenrelix.supplier.model.supplierchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 *
 * 供应商发生的变更SupplierChange
 *
 */
@Data
public class SupplierChangePaginationExportModel extends Pagination {

    private String selectKey;
    /** 列表数据 **/
    private String json;
    private String dataType;
    private String supplierName;

    /**
     * Lombok generates none of these accessors because they are declared explicitly.
     */
    public String getSelectKey() {
        return selectKey;
    }

    public String getJson() {
        return json;
    }

    public String getDataType() {
        return dataType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
