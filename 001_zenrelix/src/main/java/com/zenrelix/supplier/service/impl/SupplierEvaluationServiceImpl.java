/*
 * MyBatis-Plus implementation for supplier evaluations. getTypeList builds one query from the
 * optional supplier name and company filters, ordered by evaluation time, then pages it or returns
 * it in full depending on dataType. The lookup, update and delete methods wrap inherited
 * single-row operations. Indicator rows are read through the injected indicator service, matched
 * by parent id.
 */
package com.zenrelix.supplier.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.supplier.entity.SupplierEvaluationEntity;
import com.zenrelix.supplier.entity.SupplierEvaluationIndicatorEntity;
import com.zenrelix.supplier.mapper.SupplierEvaluationMapper;
import com.zenrelix.supplier.model.supplierevaluation.SupplierEvaluationPagination;
import com.zenrelix.supplier.service.SupplierEvaluationService;
import com.zenrelix.supplier.service.SupplierEvaluationIndicatorService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 供应商评价
 */
@Service
public class SupplierEvaluationServiceImpl extends ServiceImpl<SupplierEvaluationMapper, SupplierEvaluationEntity> implements SupplierEvaluationService {

    /**
     * Used only to load the indicator rows that belong to an evaluation.
     */
    @Autowired
    private SupplierEvaluationIndicatorService supplierEvaluationIndicatorService;

    @Override
    public List<SupplierEvaluationEntity> getList(SupplierEvaluationPagination supplierEvaluationPagination) {
        // Always takes the paged branch by passing "0".
        return getTypeList(supplierEvaluationPagination, "0");
    }

    /**
     * dataType为"0"时分页，其余返回全部
     */
    @Override
    public List<SupplierEvaluationEntity> getTypeList(SupplierEvaluationPagination supplierEvaluationPagination, String dataType) {
        QueryWrapper<SupplierEvaluationEntity> queryWrapper = new QueryWrapper<>();
        // Each filter is added only when non-empty, so an empty request lists every evaluation.
        if (StringUtils.isNotEmpty(supplierEvaluationPagination.getSupplierName())) {
            queryWrapper.lambda().like(SupplierEvaluationEntity::getSupplierName, supplierEvaluationPagination.getSupplierName());
        }
        // Company is matched exactly, while the supplier name at the line above is a substring
        // match.
        if (StringUtils.isNotEmpty(supplierEvaluationPagination.getCompanyId())) {
            queryWrapper.lambda().eq(SupplierEvaluationEntity::getCompanyId, supplierEvaluationPagination.getCompanyId());
        }
        // Latest evaluation first. This keeps page boundaries stable between requests.
        queryWrapper.lambda().orderByDesc(SupplierEvaluationEntity::getEvaluationTime);
        if ("0".equals(dataType)) {
            // For example, currentPage 2 and pageSize 10 return rows 11 to 20 of the ordered
            // result.
            Page<SupplierEvaluationEntity> page = new Page<>(supplierEvaluationPagination.getCurrentPage(), supplierEvaluationPagination.getPageSize());
            IPage<SupplierEvaluationEntity> userIPage = this.page(page, queryWrapper);
            // The records and total count are passed to setData, and its result is returned.
            return supplierEvaluationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        // Any dataType other than "0" returns every matching row unpaged.
        return this.list(queryWrapper);
    }

    @Override
    public SupplierEvaluationEntity getInfo(String id) {
        QueryWrapper<SupplierEvaluationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SupplierEvaluationEntity::getId, id);
        // Returns null when no evaluation has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean update(String id, SupplierEvaluationEntity entity) {
        // The path id wins over any id in the request body; the passed entity is mutated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(SupplierEvaluationEntity entity) {
        // A null entity does nothing.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<SupplierEvaluationIndicatorEntity> GetSupplierEvaluationIndicatorList(String id) {
        QueryWrapper<SupplierEvaluationIndicatorEntity> queryWrapper = new QueryWrapper<>();
        // Indicators link to their evaluation through parentId, not through a field named for the
        // evaluation.
        queryWrapper.lambda().eq(SupplierEvaluationIndicatorEntity::getParentId, id);
        return supplierEvaluationIndicatorService.list(queryWrapper);
    }
}
