/*
 * Reads administrative divisions in three ways: a single row by id, the enabled and non-deleted
 * children of a parent, and a batch by ids. UserAuthAreaUtils walks the tree level by level
 * through getListByParentId.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.mapper.ProvinceMapper;
import com.zenrelix.system.base.service.ProvinceService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政区划
 */
@Service
public class ProvinceServiceImpl extends ServiceImpl<ProvinceMapper, ProvinceEntity> implements ProvinceService {

    @Override
    public ProvinceEntity getInfo(String id) {
        return StringUtils.isEmpty(id) ? null : this.getById(id);
    }

    @Override
    public List<ProvinceEntity> getListByParentId(String parentId) {
        QueryWrapper<ProvinceEntity> queryWrapper = new QueryWrapper<>();
        // Children must be enabled (enabledMark 1) and not deleted; rows with the same sortCode
        // fall back to code order.
        queryWrapper.lambda().eq(ProvinceEntity::getParentId, parentId).eq(ProvinceEntity::getEnabledMark, 1)
                .and(w -> w.isNull(ProvinceEntity::getDeleteMark).or().eq(ProvinceEntity::getDeleteMark, 0))
                .orderByAsc(ProvinceEntity::getSortCode).orderByAsc(ProvinceEntity::getEnCode);
        return this.list(queryWrapper);
    }

    @Override
    public List<ProvinceEntity> getProList(List<String> idList) {
        // A null or empty id list returns an empty mutable list without querying.
        if (idList == null || idList.isEmpty()) {
            return new ArrayList<>();
        }
        return this.listByIds(idList);
    }
}
