/*
 * MyBatis-Plus service contract for supplier evaluations. It adds a filtered list, lookup, update
 * and delete to IService, plus a query for the indicator rows under one evaluation.
 */
package com.zenrelix.supplier.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.supplier.entity.SupplierEvaluationEntity;
import com.zenrelix.supplier.entity.SupplierEvaluationIndicatorEntity;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationPagination;

import java.util.List;

/**
 * 供应商评价
 */
public interface SupplierEvaluationService extends IService<SupplierEvaluationEntity> {

    List<SupplierEvaluationEntity> getList(SupplierEvaluationPagination supplierEvaluationPagination);

    /**
     * The implementation pages only when dataType is "0"; any other value returns all matching
     * rows, for example for export.
     */
    List<SupplierEvaluationEntity> getTypeList(SupplierEvaluationPagination supplierEvaluationPagination, String dataType);

    SupplierEvaluationEntity getInfo(String id);

    boolean update(String id, SupplierEvaluationEntity entity);

    void delete(SupplierEvaluationEntity entity);

    /**
     * 评价的指标明细
     */
    List<SupplierEvaluationIndicatorEntity> GetSupplierEvaluationIndicatorList(String id);
}
