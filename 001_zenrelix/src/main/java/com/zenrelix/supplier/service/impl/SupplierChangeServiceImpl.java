/*
 * MyBatis-Plus implementation for supplier change records. getList delegates to getTypeList in
 * paged mode, and the other methods wrap the inherited single-row operations. Product-change rows
 * are read through the injected SupplierProductChangeService, keyed by the change record's id.
 */
package com.zenrelix.supplier.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.supplier.entity.SupplierChangeEntity;
import com.zenrelix.supplier.entity.SupplierProductChangeEntity;
import com.zenrelix.supplier.mapper.SupplierChangeMapper;
import com.zenrelix.supplier.model.supplierchange.SupplierChangePagination;
import com.zenrelix.supplier.service.SupplierChangeService;
import com.zenrelix.supplier.service.SupplierProductChangeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 供应商变更
 */
@Service
public class SupplierChangeServiceImpl extends ServiceImpl<SupplierChangeMapper, SupplierChangeEntity> implements SupplierChangeService {

    /**
     * Needed only for reading the product-change rows of a change record.
     */
    @Autowired
    private SupplierProductChangeService supplierProductChangeService;

    @Override
    public List<SupplierChangeEntity> getList(SupplierChangePagination supplierChangePagination) {
        // "0" selects the paged branch of getTypeList.
        return getTypeList(supplierChangePagination, "0");
    }

    /**
     * dataType为"0"时分页，其余返回全部
     */
    @Override
    public List<SupplierChangeEntity> getTypeList(SupplierChangePagination supplierChangePagination, String dataType) {
        QueryWrapper<SupplierChangeEntity> queryWrapper = new QueryWrapper<>();
        // The supplier name filter is applied only when it is non-empty; otherwise every change
        // record matches.
        if (StringUtils.isNotEmpty(supplierChangePagination.getSupplierName())) {
            // like adds wildcards on both sides, so the name matches as a substring.
            queryWrapper.lambda().like(SupplierChangeEntity::getSupplierName, supplierChangePagination.getSupplierName());
        }
        // Newest first. Without this ordering, page contents would depend on database order and
        // could shift between requests.
        queryWrapper.lambda().orderByDesc(SupplierChangeEntity::getCreatorTime);
        if ("0".equals(dataType)) {
            // Page number and size come straight from the request. In MyBatis-Plus the page number
            // starts at 1.
            Page<SupplierChangeEntity> page = new Page<>(supplierChangePagination.getCurrentPage(), supplierChangePagination.getPageSize());
            IPage<SupplierChangeEntity> userIPage = this.page(page, queryWrapper);
            // The page records and the total count go to the pagination object's setData, whose
            // result is returned.
            return supplierChangePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        // For any dataType other than "0", all matching rows come back with the same filter and
        // order, but unpaged.
        return this.list(queryWrapper);
    }

    @Override
    public SupplierChangeEntity getInfo(String id) {
        QueryWrapper<SupplierChangeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SupplierChangeEntity::getId, id);
        // Matching on the primary key gives at most one row; the result is null when the id is
        // unknown.
        return this.getOne(queryWrapper);
    }

    @Override
    public boolean update(String id, SupplierChangeEntity entity) {
        // The id argument overwrites any id already in the entity, and the caller's entity object
        // is changed.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(SupplierChangeEntity entity) {
        // A null entity is ignored instead of raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<SupplierProductChangeEntity> GetContractSupplierProductChangeList(String id) {
        QueryWrapper<SupplierProductChangeEntity> queryWrapper = new QueryWrapper<>();
        // Selects every product-change row whose supplierChangeId equals the given id; the result
        // is empty when none exist.
        queryWrapper.lambda().eq(SupplierProductChangeEntity::getSupplierChangeId, id);
        return supplierProductChangeService.list(queryWrapper);
    }
}
