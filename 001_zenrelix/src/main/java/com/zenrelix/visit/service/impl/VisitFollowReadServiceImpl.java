/*
 * Provides basic MyBatis-Plus storage for read records, with the inherited ServiceImpl issuing the
 * SQL, plus a lookup of every record one creator made.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.VisitFollowReadEntity;
import com.zenrelix.visit.mapper.VisitFollowReadMapper;
import com.zenrelix.visit.service.VisitFollowReadService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class VisitFollowReadServiceImpl extends ServiceImpl<VisitFollowReadMapper, VisitFollowReadEntity> implements VisitFollowReadService {
    /**
     * Looks up by primary key and returns null when no row matches.
     */
    @Override
    public VisitFollowReadEntity getInfo(String id) {
        QueryWrapper<VisitFollowReadEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowReadEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VisitFollowReadEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overrides the entity's id before updateById. The boolean tells whether a row
     * was changed.
     */
    @Override
    public boolean update(String id, VisitFollowReadEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Null input is ignored. Otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(VisitFollowReadEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Matches creatorUserId exactly and returns an empty list when that user has no records.
     */
    @Override
    public List<VisitFollowReadEntity> listByCreatorUserId(String creatorUserId) {
        QueryWrapper<VisitFollowReadEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitFollowReadEntity::getCreatorUserId,creatorUserId);
        return this.list(queryWrapper);
    }

}
