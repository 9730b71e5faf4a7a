/*
 * Stores and reads the relevance rows linked to a market log through MyBatis-Plus. create inserts
 * with a fresh id, getMarketId and deleteBatchIds select by market id, and getInfo and update work
 * on a single row id. update looks the row up first and writes only when it exists, so an unknown
 * id raises no error.
 */
package com.zenrelix.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.visit.entity.RkMrketLogRelevanceEntity;
import com.zenrelix.visit.mapper.RkMrketLogRelevanceMapper;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogRelevanceListVO;
import com.zenrelix.visit.service.RkMrketLogRelevanceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkMrketLogRelevanceServiceImpl extends ServiceImpl<RkMrketLogRelevanceMapper, RkMrketLogRelevanceEntity> implements RkMrketLogRelevanceService {

    @Autowired
    private DblinkService dblinkService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkMrketLogRelevanceService rkMrketLogRelevanceService;

    @Autowired
    private RkMrketLogRelevanceMapper rkMrketLogRelevanceMapper;


    /**
     * Replaces any id already on the entity with a new one from RandomUtil.uuId() before the
     * insert, so a caller-supplied id is never kept.
     */
    @Override
    public void create(RkMrketLogRelevanceEntity entity) {
        entity.setId(RandomUtil.uuId());
        this.save(entity);
    }

    /**
     * Returns all rows whose marketId equals the argument, not a single row; MyBatis-Plus list
     * gives an empty list when none match.
     */
    @Override
    public List<RkMrketLogRelevanceEntity> getMarketId(String id) {
        QueryWrapper<RkMrketLogRelevanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMrketLogRelevanceEntity::getMarketId, id);
        List<RkMrketLogRelevanceEntity> list = this.list(queryWrapper);
        return list;
    }

    @Override
    public void update(String id, RkMrketLogRelevanceListVO rkMrketLogDetailUpForm) {
        userProvider.get();
        // The existence check goes through the injected service's getInfo. A null result means no
        // row has this id, and the method returns without writing.
        RkMrketLogRelevanceEntity entity = rkMrketLogRelevanceService.getInfo(id);
        if (entity != null) {
            // The id written by updateById is the id argument, set on the entity converted from
            // the form.
            RkMrketLogRelevanceEntity subentity = JsonUtil.getJsonToBean(rkMrketLogDetailUpForm, RkMrketLogRelevanceEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    @Override
    public RkMrketLogRelevanceEntity getInfo(String id) {
        QueryWrapper<RkMrketLogRelevanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMrketLogRelevanceEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void deleteBatchIds(String marketId) {
        QueryWrapper<RkMrketLogRelevanceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMrketLogRelevanceEntity::getMarketId, marketId);
        List<RkMrketLogRelevanceEntity> rkMrketLogRelevanceEntities = rkMrketLogRelevanceMapper.selectList(queryWrapper);
        // The emptiness check skips the batch delete when no row has this marketId, so
        // deleteBatchIds is never handed an empty list.
        if (CollectionUtil.isNotEmpty(rkMrketLogRelevanceEntities)) {
            rkMrketLogRelevanceMapper.deleteBatchIds(rkMrketLogRelevanceEntities);
        }
    }
}
