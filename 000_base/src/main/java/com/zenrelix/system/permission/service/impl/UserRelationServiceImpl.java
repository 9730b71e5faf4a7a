/*
 * Queries user-to-object relation rows (organizations, roles and other object types) through one
 * private builder, by(). Each public lookup calls it with a different mix of user id, object type,
 * object-id list and user-id list. Results are ordered by sort code and then newest first.
 * getAllOrgRelationByUserId also reads the user's own organization from the lazily injected
 * UserService, so it can add a relation that is not stored.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.mapper.UserRelationMapper;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 用户关系
 */
@Service
public class UserRelationServiceImpl extends ServiceImpl<UserRelationMapper, UserRelationEntity> implements UserRelationService {

    @Lazy
    @Autowired
    private UserService userService;

    /**
     * A null argument means no filter on that column, and so does an empty object type. An empty
     * object-id or user-id list means nothing can match, so an empty list is returned without
     * querying. With every argument null, all relation rows are read.
     */
    private List<UserRelationEntity> by(String userId, String objectType, List<String> objectIds, List<String> userIds) {
        QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
        if (userId != null) {
            queryWrapper.lambda().eq(UserRelationEntity::getUserId, userId);
        }
        if (StringUtils.isNotEmpty(objectType)) {
            queryWrapper.lambda().eq(UserRelationEntity::getObjectType, objectType);
        }
        if (objectIds != null) {
            if (objectIds.isEmpty()) {
                return new ArrayList<>();
            }
            queryWrapper.lambda().in(UserRelationEntity::getObjectId, objectIds);
        }
        if (userIds != null) {
            if (userIds.isEmpty()) {
                return new ArrayList<>();
            }
            queryWrapper.lambda().in(UserRelationEntity::getUserId, userIds);
        }
        queryWrapper.lambda().orderByAsc(UserRelationEntity::getSortCode).orderByDesc(UserRelationEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * 关系表里的组织关系，加上用户的所属组织（没有对应关系行时补一条，不入库）
     */
    @Override
    public List<UserRelationEntity> getAllOrgRelationByUserId(String userId) {
        List<UserRelationEntity> list = by(userId, "Organize", null, null);
        UserEntity user = userService.getInfo(userId);
        // The user's own organization is added only when no stored relation already points to it.
        if (user != null && StringUtils.isNotEmpty(user.getOrganizeId())
                && list.stream().noneMatch(r -> user.getOrganizeId().equals(r.getObjectId()))) {
            // The added row exists only in memory and is placed first; only its user id, object
            // type and object id are set.
            UserRelationEntity own = new UserRelationEntity();
            own.setUserId(userId);
            own.setObjectType("Organize");
            own.setObjectId(user.getOrganizeId());
            list.add(0, own);
        }
        return list;
    }

    @Override
    public List<UserRelationEntity> getListByObjectId(String objectId) {
        // No object-type filter is applied, so relations of any type that share this object id are
        // returned; RangeServiceImpl relies on this for ids that are neither users nor
        // organizations.
        return by(null, null, java.util.Collections.singletonList(objectId), null);
    }

    @Override
    public List<UserRelationEntity> getListByObjectId(String objectId, String objectType) {
        // Unlike the one-argument form, an empty object id drops the object filter, so every
        // relation of the given type is returned.
        return by(null, objectType, StringUtils.isEmpty(objectId) ? null : java.util.Collections.singletonList(objectId), null);
    }

    @Override
    public List<UserRelationEntity> getListByObjectIdAll(List<String> objectIds) {
        // A null list is turned into an empty one, so by() returns nothing instead of reading
        // every row; getListByOrgId and getListByUserIdAll do the same.
        return by(null, null, objectIds == null ? new ArrayList<>() : objectIds, null);
    }

    @Override
    public List<UserRelationEntity> getListByObjectType(String userId, String objectType) {
        // The type is compared in memory, ignoring case, after all of the user's relations are
        // loaded; e.g. "role" matches rows stored as "Role", and a null type keeps them all.
        return by(userId, null, null, null).stream().filter(r -> objectType == null || objectType.equalsIgnoreCase(r.getObjectType()))
                .collect(Collectors.toList());
    }

    @Override
    public List<UserRelationEntity> getListByOrgId(List<String> orgIds) {
        return by(null, "Organize", orgIds == null ? new ArrayList<>() : orgIds, null);
    }

    @Override
    public List<UserRelationEntity> getListByRoleIds(String roleId) {
        return by(null, "Role", java.util.Collections.singletonList(roleId), null);
    }

    @Override
    public List<UserRelationEntity> getListByUserId(String userId, String objectType) {
        return by(userId, objectType, null, null);
    }

    @Override
    public List<UserRelationEntity> getListByUserIdAll(List<String> userIds) {
        return by(null, null, null, userIds == null ? new ArrayList<>() : userIds);
    }

    @Override
    public List<UserRelationEntity> getListByUserIdAndObjType(String userId, String objectType) {
        // Same query as getListByUserId.
        return by(userId, objectType, null, null);
    }
}
