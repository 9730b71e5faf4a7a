/*
 * Provides single-record access to project plan change rows through the MyBatis-Plus base service:
 * lookup, insert, update and delete by id. Each method is a thin wrapper around one base-service
 * call, and no state is shared between calls.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProjectPlanChangeEntity;
import com.zenrelix.contract.mapper.RkProjectPlanChangeMapper;
import com.zenrelix.contract.service.RkProjectPlanChangeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目计划变更
 */
@Service
public class RkProjectPlanChangeServiceImpl extends ServiceImpl<RkProjectPlanChangeMapper, RkProjectPlanChangeEntity> implements RkProjectPlanChangeService {


    @Autowired
    private UserProvider userProvider;


    /**
     * Returns null when no row has this id.
     */
    @Override
    public RkProjectPlanChangeEntity getInfo(String id) {
        QueryWrapper<RkProjectPlanChangeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanChangeEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProjectPlanChangeEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProjectPlanChangeEntity entity) {
        // The id argument overrides the entity's own id, so it alone picks the row to update.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkProjectPlanChangeEntity entity) {
        // A null entity is ignored.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


}
