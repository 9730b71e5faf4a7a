/*
 * Stores and reads the photos attached to a follow-up record through the MyBatis-Plus base
 * service: single-row CRUD by id, plus listing and bulk deletion by follow-up id.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.VisitPhotoEntity;
import com.zenrelix.visit.mapper.VisitPhotoMapper;
import com.zenrelix.visit.service.VisitPhotoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 拜访跟进照片
 *
 */
@Service
public class VisitPhotoServiceImpl extends ServiceImpl<VisitPhotoMapper, VisitPhotoEntity> implements VisitPhotoService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public VisitPhotoEntity getInfo(String id) {
        QueryWrapper<VisitPhotoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitPhotoEntity::getId, id);
        // Returns null when no photo has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VisitPhotoEntity entity) {
			
        this.save(entity);
    }

    @Override
    public boolean update(String id, VisitPhotoEntity entity) {
			
        entity.setId(id);
        // The id argument overwrites the entity's own id before updateById runs.
        return this.updateById(entity);
    }

    @Override
    public void delete(VisitPhotoEntity entity) {
        if (entity != null) {
            // A null entity deletes nothing.
            this.removeById(entity.getId());
        }
    }

    @Override
    public void deleteByFollowUpId(String followId) {
        QueryWrapper<VisitPhotoEntity> queryWrapper = new QueryWrapper<>();
        // Deletes all photos of the follow-up at once, however many there are.
        queryWrapper.lambda().eq(VisitPhotoEntity::getFollowUpId, followId);
        this.remove(queryWrapper);
    }

    @Override
    public List<VisitPhotoEntity> listByFollowUpId(String followUpId) {
        QueryWrapper<VisitPhotoEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitPhotoEntity::getFollowUpId, followUpId);
        // Returns an empty list when the follow-up has no photos, in no defined order.
        return this.list(queryWrapper);
    }

}
