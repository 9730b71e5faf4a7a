/*
 * MyBatis-Plus service contract for supplier change records. On top of IService's CRUD it adds a
 * filtered list, lookup by id, update, delete, and a query for the product-change rows that belong
 * to one change record.
 */
package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.supplier.entity.SupplierChangeEntity;
import com.zenrelix.supplier.entity.SupplierProductChangeEntity;
import com.zenrelix.supplier.model.supplierchange.SupplierChangePagination;

import java.util.List;

/**
 * 供应商变更
 */
public interface SupplierChangeService extends IService<SupplierChangeEntity> {

    List<SupplierChangeEntity> getList(SupplierChangePagination supplierChangePagination);

    /**
     * The implementation pages the result only when dataType is "0" and returns every matching row
     * for any other value.
     */
    List<SupplierChangeEntity> getTypeList(SupplierChangePagination supplierChangePagination, String dataType);

    SupplierChangeEntity getInfo(String id);

    boolean update(String id, SupplierChangeEntity entity);

    void delete(SupplierChangeEntity entity);

    /**
     * 变更单的产品变更记录
     */
    List<SupplierProductChangeEntity> GetContractSupplierProductChangeList(String id);
}
