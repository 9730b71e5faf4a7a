/*
 * Provides create, read, update and delete operations and filtered queries over contract tax rows,
 * using the MyBatis-Plus base service for all database access. getTypeList turns the filter and
 * sort fields of a pagination object into one query and either pages it or returns every match;
 * getList is its paged form. The other methods act on a single row by id or on every row sharing a
 * contract id. Procurement tax rows are kept in the same contract id column, so the procurement
 * lookup reuses the contract one.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.mapper.RkContractTaxMapper;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxPagination;
import com.zenrelix.contract.service.RkContractTaxService;

import java.lang.reflect.Field;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 合同、采购税信息
 */
@Service
public class RkContractTaxServiceImpl extends ServiceImpl<RkContractTaxMapper, RkContractTaxEntity> implements RkContractTaxService {

    @Override
    public List<RkContractTaxEntity> getList(RkContractTaxPagination rkContractTaxPagination) {
        // Passing "0" makes the result paged and fills in the total count on the pagination
        // object.
        return getTypeList(rkContractTaxPagination, "0");
    }

    @Override
    public List<RkContractTaxEntity> getTypeList(RkContractTaxPagination rkContractTaxPagination, String dataType) {
        // Each non-empty filter adds an AND condition: item amount, tax name, amount excluding tax
        // and tax amount match as substrings (like), while tax id and invoice type must match
        // exactly (eq).
        QueryWrapper<RkContractTaxEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(rkContractTaxPagination.getItemAmount())) {
            queryWrapper.lambda().like(RkContractTaxEntity::getItemAmount, rkContractTaxPagination.getItemAmount());
        }
        if (StringUtils.isNotEmpty(rkContractTaxPagination.getTaxId())) {
            queryWrapper.lambda().eq(RkContractTaxEntity::getTaxId, rkContractTaxPagination.getTaxId());
        }
        if (StringUtils.isNotEmpty(rkContractTaxPagination.getTaxName())) {
            queryWrapper.lambda().like(RkContractTaxEntity::getTaxName, rkContractTaxPagination.getTaxName());
        }
        if (StringUtils.isNotEmpty(rkContractTaxPagination.getItemExcludingTax())) {
            queryWrapper.lambda().like(RkContractTaxEntity::getItemExcludingTax, rkContractTaxPagination.getItemExcludingTax());
        }
        if (StringUtils.isNotEmpty(rkContractTaxPagination.getItemTaxAmount())) {
            queryWrapper.lambda().like(RkContractTaxEntity::getItemTaxAmount, rkContractTaxPagination.getItemTaxAmount());
        }
        if (StringUtils.isNotEmpty(rkContractTaxPagination.getInvoiceType())) {
            queryWrapper.lambda().eq(RkContractTaxEntity::getInvoiceType, rkContractTaxPagination.getInvoiceType());
        }
        //排序
        if (StringUtils.isEmpty(rkContractTaxPagination.getSidx())) {
            // With no sort field given, rows come newest-id first.
            queryWrapper.lambda().orderByDesc(RkContractTaxEntity::getId);
        } else {
            try {
                // sidx must be a Java field name of the entity, and the column name is read from
                // its @TableField value. An unknown name, or a field without that annotation,
                // lands in the catch block and falls back to id descending.
                Field declaredField = RkContractTaxEntity.class.getDeclaredField(rkContractTaxPagination.getSidx());
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(rkContractTaxPagination.getSidx());
                }
                String value = tableField.value();
                // getSort must be non-null whenever sidx is set, because toLowerCase is called on
                // it. "asc" in any letter case sorts ascending, and every other value sorts
                // descending.
                queryWrapper = "asc".equals(rkContractTaxPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(RkContractTaxEntity::getId);
            }
        }
        // dataType 为 "0" 时分页，其他返回全部
        if ("0".equals(dataType)) {
            // page runs a count and a limited select for currentPage and pageSize. Records and
            // total are handed to the pagination object through setData, and its result is
            // returned.
            Page<RkContractTaxEntity> page = new Page<>(rkContractTaxPagination.getCurrentPage(), rkContractTaxPagination.getPageSize());
            IPage<RkContractTaxEntity> userIPage = this.page(page, queryWrapper);
            return rkContractTaxPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        // Any dataType other than "0", null included, returns every matching row unpaged, still
        // filtered and ordered.
        return this.list(queryWrapper);
    }

    @Override
    public RkContractTaxEntity getInfo(String id) {
        QueryWrapper<RkContractTaxEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractTaxEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(RkContractTaxEntity entity) {
        // A null entity is ignored without error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void deleteByContractId(String contractId) {
        QueryWrapper<RkContractTaxEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractTaxEntity::getContractId, contractId);
        // Removes every tax row for the contract, and does nothing when there are none.
        this.remove(queryWrapper);
    }

    @Override
    public void create(RkContractTaxEntity rkContractTaxEntity) {
        this.save(rkContractTaxEntity);
    }

    @Override
    public boolean update(String id, RkContractTaxEntity rkContractTaxEntity) {
        // The path id overrides any id already set on the entity. The result is true only when a
        // row was updated.
        rkContractTaxEntity.setId(id);
        return this.updateById(rkContractTaxEntity);
    }

    @Override
    public List<RkContractTaxEntity> listByContractId(String contractId) {
        QueryWrapper<RkContractTaxEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractTaxEntity::getContractId, contractId);
        return this.list(queryWrapper);
    }

    /**
     * 采购合同的税信息以采购id存于合同id字段
     */
    @Override
    public List<RkContractTaxEntity> listByProcureId(String procureId) {
        // Because of this shared column, deleteByContractId called with a procurement id also
        // removes these rows.
        return listByContractId(procureId);
    }
}
