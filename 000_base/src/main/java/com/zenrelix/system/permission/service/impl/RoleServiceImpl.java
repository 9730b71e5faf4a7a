/*
 * Reads roles, with the list queries limited to enabled, undeleted rows sorted by sort code. Roles
 * linked to an organization come from the organization-relation table where the object type is
 * "Role". A user's roles come from the user-relation table with the same type, and both paths
 * resolve object ids into role rows. Roles fetched by id are not filtered by the enabled or delete
 * flags.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.OrganizeRelationEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.mapper.RoleMapper;
import com.zenrelix.system.permission.model.role.RolePagination;
import com.zenrelix.system.permission.service.OrganizeRelationService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 角色
 */
@Service
public class RoleServiceImpl extends ServiceImpl<RoleMapper, RoleEntity> implements RoleService {

    @Lazy
    @Autowired
    private OrganizeRelationService organizeRelationService;

    @Lazy
    @Autowired
    private UserRelationService userRelationService;

    @Override
    public RoleEntity getInfo(String id) {
        return StringUtils.isEmpty(id) ? null : this.getById(id);
    }

    private QueryWrapper<RoleEntity> enabled() {
        QueryWrapper<RoleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RoleEntity::getEnabledMark, 1)
                .and(w -> w.isNull(RoleEntity::getDeleteMark).or().eq(RoleEntity::getDeleteMark, 0))
                .orderByAsc(RoleEntity::getSortCode);
        return queryWrapper;
    }

    @Override
    public List<RoleEntity> getList() {
        return this.list(enabled());
    }

    /**
     * 组织关系里关联到 pagination.organizeId 的角色，加上全局角色；组织为空时为全部有效角色
     */
    @Override
    public List<RoleEntity> getListByDataPermission(RolePagination pagination) {
        QueryWrapper<RoleEntity> queryWrapper = enabled();
        if (pagination != null && StringUtils.isNotEmpty(pagination.getOrganizeId())) {
            QueryWrapper<OrganizeRelationEntity> relationWrapper = new QueryWrapper<>();
            relationWrapper.lambda().eq(OrganizeRelationEntity::getOrganizeId, pagination.getOrganizeId())
                    .eq(OrganizeRelationEntity::getObjectType, "Role");
            List<String> roleIds = organizeRelationService.list(relationWrapper).stream()
                    .map(OrganizeRelationEntity::getObjectId).collect(Collectors.toList());
            // The OR is wrapped in and(...) so it stays in parentheses: (global = 1 OR id IN
            // related) AND the enabled conditions. With no related roles, only global roles come
            // back, not all roles.
            queryWrapper.lambda().and(w -> {
                w.eq(RoleEntity::getGlobalMark, 1);
                if (!roleIds.isEmpty()) {
                    w.or().in(RoleEntity::getId, roleIds);
                }
            });
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<RoleEntity> getListByEnCode(String enCode) {
        QueryWrapper<RoleEntity> queryWrapper = enabled();
        queryWrapper.lambda().eq(RoleEntity::getEnCode, enCode);
        return this.list(queryWrapper);
    }

    @Override
    public List<RoleEntity> getListByIds(List<String> ids) {
        // Null or empty ids return an empty list without a database call.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        return this.listByIds(ids);
    }

    @Override
    public List<RoleEntity> getListByUserId(String userId) {
        // With a null user id, the user filter is skipped in the relation query, so the role
        // relations of all users are read.
        List<String> roleIds = userRelationService.getListByUserId(userId, "Role").stream()
                .map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        return getListByIds(roleIds);
    }
}
