/*
 * Queries dictionary items by type. Every getDicList and getList overload ends in one query
 * builder that excludes deleted rows and sorts by sort code. getSwapInfo resolves a stored code or
 * id back to its item.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.mapper.DictionaryDataMapper;
import com.zenrelix.system.base.service.DictionaryDataService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 数据字典项
 */
@Service
public class DictionaryDataServiceImpl extends ServiceImpl<DictionaryDataMapper, DictionaryDataEntity> implements DictionaryDataService {

    @Override
    public DictionaryDataEntity getInfo(String id) {
        return StringUtils.isEmpty(id) ? null : this.getById(id);
    }

    @Override
    public List<DictionaryDataEntity> getDicList(String dictionaryTypeId) {
        return getList(dictionaryTypeId, true);
    }

    @Override
    public List<DictionaryDataEntity> getList(String dictionaryTypeId) {
        return getList(dictionaryTypeId, false);
    }

    @Override
    public List<DictionaryDataEntity> getList(String dictionaryTypeId, boolean enabled) {
        QueryWrapper<DictionaryDataEntity> queryWrapper = new QueryWrapper<>();
        // A row counts as not deleted when deleteMark is null or 0; the OR sits in its own bracket
        // so it cannot loosen the type filter.
        queryWrapper.lambda().eq(DictionaryDataEntity::getDictionaryTypeId, dictionaryTypeId)
                .and(w -> w.isNull(DictionaryDataEntity::getDeleteMark).or().eq(DictionaryDataEntity::getDeleteMark, 0))
                .orderByAsc(DictionaryDataEntity::getSortCode);
        // This is added after the ordering call, but MyBatis-Plus still places it in the WHERE
        // clause, which keeps only rows with enabledMark 1.
        if (enabled) {
            queryWrapper.lambda().eq(DictionaryDataEntity::getEnabledMark, 1);
        }
        return this.list(queryWrapper);
    }

    /**
     * 字典项不分公司，companyId 不参与过滤
     */
    @Override
    public List<DictionaryDataEntity> getList(String dictionaryTypeId, boolean enabled, String companyId) {
        return getList(dictionaryTypeId, enabled);
    }

    @Override
    public DictionaryDataEntity getSwapInfo(String value, String dictionaryTypeId) {
        // An empty value short-circuits to null without a query.
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        QueryWrapper<DictionaryDataEntity> queryWrapper = new QueryWrapper<>();
        // The value is matched against either the code or the primary key within the type; this
        // match ignores deleteMark and enabledMark.
        queryWrapper.lambda().eq(DictionaryDataEntity::getDictionaryTypeId, dictionaryTypeId)
                .and(w -> w.eq(DictionaryDataEntity::getEnCode, value).or().eq(DictionaryDataEntity::getId, value));
        List<DictionaryDataEntity> list = this.list(queryWrapper);
        // When several rows match, e.g. one by code and another by id, the first row the database
        // returns is used.
        return list.isEmpty() ? null : list.get(0);
    }
}
